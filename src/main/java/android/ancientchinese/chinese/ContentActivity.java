package android.ancientchinese.chinese;

import app.browse.search.ContentLineScroller;
import app.browse.search.ScrollBookmarkListener;
import app.browse.search.AdLoader;
import app.browse.search.BookmarkClickListener;
import app.browse.search.SearchQueryListener;
import app.browse.search.SearchFocusListener;
import app.browse.search.LocaleHelper;

import ancientchinese.classic.chinese.R;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one text asset named by the "directory" extra. Its first line becomes the bold title and
 * the other lines become paragraphs. The bookmark is kept in the "pref" file under the same
 * directory key, where -1 (key absent) means no bookmark.
 */
public class ContentActivity extends AppCompatActivity {

    public TextView contentText;
    public String title;
    public String directory;
    public SearchView searchView;
    public AdView adView;
    public StringBuilder stringBuilder;
    public List<String> paragraphs = new ArrayList<>();
    public MenuItem actionSettingsItem;
    public Resources localizedResources;
    public TextView noResultText;
    public ToggleButton toggleButton;
    public DisplayMetrics displayMetrics;
    public ScrollView scrollView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefEditor;
    public SharedPreferences defaultPrefs;
    public boolean searchFocused;
    public int sendCategory = 1;
    public int sendSubcategory = 1;

    //save the index number for the first visible line
    public static void saveScrollPosition(ContentActivity content, int offset) {
        // The stored value is a character offset, not a line number, so it stays valid when a new
        // font size wraps the text into different lines. It is removed and written again on each
        // save.
        content.clearSavedPosition();
        content.prefEditor.putInt(content.directory, content.getFirstVisibleOffset()); //index 0 for the start
        content.prefEditor.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        Toolbar toolbar = findViewById(R.id.toolbar_content);
        setSupportActionBar(toolbar);

        displayMetrics = getApplicationContext().getResources().getDisplayMetrics();

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this); //get default preferences
        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        prefEditor = prefs.edit();

        //This string saves the content from the text file in a StringBuilder
        stringBuilder = new StringBuilder();

        Log.i("debug", "oncreate");

        Intent i = getIntent();
        sendCategory = i.getIntExtra("send_cat", sendCategory);
        sendSubcategory = i.getIntExtra("send_subcat", sendSubcategory);
        // directory is both the asset name ("<directory>.txt") and the prefs key of this text's
        // bookmark.
        directory = i.getStringExtra("directory");

        androidx.appcompat.app.ActionBar actionBar;
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        noResultText = findViewById(R.id.no_result_content);
        contentText = findViewById(R.id.main_content);

        scrollView = findViewById(R.id.scroll_text);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(
                new ScrollBookmarkListener(this));

        // If reading fails, a toast is shown and whatever lines were read before the failure are
        // still displayed.
        try (InputStream is = this.getAssets().open(directory + ".txt");
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            boolean hasTitle = false;
            while ((line = br.readLine()) != null) {
                //if the line has no title (it runs here only once)
                if (!hasTitle) {
                    //we set the title at the top of the activity
                    title = line;
                    setTitle(title);
                    hasTitle = true;

                    //save the title at the first text line of the content
                    stringBuilder.append("<b>" + title + "</b>");
                    stringBuilder.append("<br>");
                } else {
                    //add the content lines after the title to the list
                    paragraphs.add(line);
                }
            }
        } catch (IOException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.error_cannot_read_db),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        // Every paragraph gets a leading <br> except a blank first one, so an empty first content
        // line adds no extra gap. For example, ["", "A"] builds
        // "<b>T</b><br>&ensp;&ensp;<br>&ensp;&ensp;A".
        for (int index = 0; index < paragraphs.size(); index++) {
            if (index > 0 || !paragraphs.get(index).trim().isEmpty()) {
                stringBuilder.append("<br>");
            }
            stringBuilder.append("&ensp;&ensp;");//here makes a indentation at the start of the paragraph
            stringBuilder.append(paragraphs.get(index).trim());

            // Entries are nulled once appended, so after onCreate paragraphs keeps its size but
            // no longer holds the text.
            paragraphs.set(index, null);
        }
        // Html.fromHtml ignores raw newlines, so line breaks come only from the <br> tags added
        // above.
        contentText.setText(Html.fromHtml(stringBuilder.toString()));

        //retrieve the first visible text line and set the textview scrolled to that line
        int savedOffset = prefs.getInt(directory, -1); //default is -1 if directory not found in prefs
        // Scrolling is posted so it runs after layout, because getLayout() is null until the text
        // has been laid out.
        if (savedOffset != -1) scrollView.post(new ContentLineScroller(this, savedOffset));

        //run the delayed task after 100ms
        Handler handler = new Handler();
        handler.postDelayed(new AdLoader(this), 100);
    }

    public final int getFirstVisibleOffset() {
        int firstVisibleLineNumber = contentText.getLayout().getLineForVertical(
                scrollView.getScrollY());
        int charOffset = contentText.getLayout().getLineStart(firstVisibleLineNumber);
        return charOffset;
    }

    /**
     * The result is the top pixel of the line holding the character offset charOffset, which is
     * the scroll Y that brings a saved offset back into view.
     */
    public static int firstVisibleLineTopAt(ContentActivity content, int charOffset) {
        int firstVisibleLineNumberAt = content.contentText.getLayout().getLineForOffset(
                charOffset);
        return content.contentText.getLayout().getLineTop(firstVisibleLineNumberAt);
    }

    // accessors used by the listener classes
    public static int firstVisibleOffsetOf(ContentActivity content) {
        return content.getFirstVisibleOffset();
    }

    public static AdView setAdView(ContentActivity content, AdView adView) {
        content.adView = adView;
        return adView;
    }

    public static boolean setSearchFocused(ContentActivity content, boolean focused) {
        content.searchFocused = focused;
        return focused;
    }

    public static String getDirectory(ContentActivity content) {
        return content.directory;
    }

    public static AdView getAdView(ContentActivity content) {
        return content.adView;
    }

    public static void clearSavedPositionOf(ContentActivity content) {
        content.clearSavedPosition();
    }

    /**
     * Return whether the device is tablet or not
     */
    public boolean isTablet() {
        Configuration configuration = getResources().getConfiguration();
        // Size classes are ordered constants, so LARGE and XLARGE both count as tablet.
        int screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Once the key is removed, getInt returns -1, which the toggle reads as "no bookmark". apply()
     * updates the in-memory values at once, so the log already shows -1.
     */
    public final void clearSavedPosition() {
        prefEditor.remove(directory);
        prefEditor.apply();
        Log.i("debug", String.valueOf(prefs.getInt(directory, -1)));
    }

    /**
     * Handles normal back button behavior unless ActionBar is expanded
     */
    @Override
    public void onBackPressed() {
        // On tablets back always leaves. Elsewhere it leaves only when searchView.isIconified() is true, and
        // otherwise it iconifies the search view.
        if (isTablet() || searchView.isIconified()) {
            super.onBackPressed();
        } else {
            searchView.setIconified(true);
        }
    }

    /**
     * Set the menu bar with option buttons for Search Bar, Bookmark function, and Settings
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuBarInflater = getMenuInflater();
        menuBarInflater.inflate(R.menu.menu_content, menu);
        MenuItem bookmarkMenu = menu.findItem(R.id.app_bar_switch);

        toggleButton = bookmarkMenu.getActionView().findViewById(
                R.id.toggleButton);

        toggleButton.setOnClickListener(new BookmarkClickListener(this));

        int defaultValue = -1; //default is -1 if directory not found in prefs
        int savedLine = prefs.getInt(directory, defaultValue);
        // The toggle mirrors whether a bookmark is stored for this directory.
        if (savedLine == -1) {
            toggleButton.setChecked(false);
        } else {
            toggleButton.setChecked(true);
        }

        //sets action bar Settings
        actionSettingsItem = menu.findItem(R.id.action_settings_content);
        // Uses localizedResources from onStart, so the title follows the chosen app language
        // rather than the device locale.
        actionSettingsItem.setTitle(localizedResources.getString(R.string.action_settings));


        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search_content);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setQueryHint(localizedResources.getString(R.string.search_content));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Change search icon into check marker upon submitting search keyword
        searchView.setSubmitButtonEnabled(true);
        // search_go_btn is the submit button enabled just above; only its icon is replaced.
        final ImageView searchIcon = searchView.findViewById(R.id.search_go_btn);
        searchIcon.setImageResource(R.drawable.ic_check_circle);

        // Clicking the search icon in non-tablet view will keep displaying appbar
        searchView.setIconifiedByDefault(!isTablet());
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this));

        return true;
    }

    /**
     * Handle the menu clicks
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_settings_content) {
            Intent si = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(si);
            return true;
        } else if (id == android.R.id.home) {
            // On tablets the first press clears search focus and the next one finishes. On phones
            // the search view is iconified first unless searchView.isIconified() is true.
            if (isTablet()) {
                if (searchFocused) {
                    // Clear the search focus on tablets
                    searchView.clearFocus();
                    return true;
                }
            } else if (!searchView.isIconified()) {
                searchView.setIconified(true);
                return true;
            }
            // Upon clicking the back arrow button, go back to reading list
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Restore the saved scroll position of the content
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key must match onSaveInstanceState, and the value is a character offset. A missing
        // key gives 0, the start of the text. Scrolling is posted so it waits for layout.
        int savedLine = savedInstanceState.getInt(
                "ScrollViewContainerTextViewFirstVisibleCharacterOffset");
        Log.i("debug", "restore instance:" + savedLine);
        scrollView.post(new ContentLineScroller(this, savedLine));
    }

    /**
     * Save the current scroll position of the content for later restoration
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i("debug", "save instance:" + getFirstVisibleOffset());

        super.onSaveInstanceState(outState);
        // Saved as a character offset so the position survives re-wrapping after rotation.
        outState.putInt("ScrollViewContainerTextViewFirstVisibleCharacterOffset",
                getFirstVisibleOffset());
    }

    /**
     * Retrieve preference settings upon app starting
     */
    @Override
    public void onStart() {
        // Simplified maps to "zh" and anything else maps to "en" resources. MainActivity,
        // SettingsActivity and SettingsList use the same mapping, and the default size 32 matches
        // the first-run value.
        String setLang = defaultPrefs.getString(
                "type_of_lang", getString(R.string.trad_chinese));
        String langPref;
        if (setLang.equals(getString(R.string.sim_chinese))) langPref = "zh";
        else langPref = "en";
        localizedResources = LocaleHelper.setLocale(this, langPref).getResources();

        int textSize = defaultPrefs.getInt("size_of_font", 32);
        contentText.setTextSize(textSize);

        super.onStart();
    }

    /**
     * The method goes through the given text, rendered from its HTML as onCreate shows it, and
     * highlights every occurrence of the given characters, then shows the result in the TextView
     *
     * @param input stores the characters of the keyword input from the user
     * @return whether any character was highlighted
     */
    public boolean highlightChars(StringBuilder stringBuilder, char[] input) {
        SpannableStringBuilder str = new SpannableStringBuilder(Html.fromHtml(stringBuilder.toString()));
        String text = str.toString();
        boolean isHighlight = false;
        for (int i = 0; i < input.length; i++) {
            int start = 0;
            for (int j = 0; j < text.length(); j++) {
                BackgroundColorSpan bColor = new BackgroundColorSpan(
                        getResources().getColor(R.color.textHighlight));
                int index = text.indexOf(input[i], start);
                if (index != -1) {
                    str.setSpan(bColor, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = index + 1;
                    isHighlight = true;
                } else {
                    break;
                }
            }
        }
        if (isHighlight) contentText.setText(str);
        return isHighlight;
    }

}
