/*
 * Lists the chapter titles read from an asset text file and opens SubcategoryActivity with the
 * file names listed for the chosen title. onCreate parses the asset into titles and chapterFiles.
 * onStart picks the localized resources and fills the list through showList. onCreateOptionsMenu
 * wires the search view to CategorySearchListener and CategoryFocusListener. The static accessors
 * let those helpers and CategoryAdLoader read and set this activity's ad, search-focus and indexed
 * state. While indexed is true, a tapped row is mapped through chapterIndexes to its place in
 * titles.
 */
package android.ancientchinese.chinese;

import app.browse.search.AppStore;
import app.browse.search.CategoryAdLoader;
import app.browse.search.CategoryFocusListener;
import app.browse.search.CategorySearchListener;
import app.browse.search.CategoryTextAdapter;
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.a.h_2;

import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class CategoryActivity extends AppCompatActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Replaced by every showList call; onStart only builds one while it is still null.
     */
    public ArrayAdapter<String> adapter;
    /**
     * Localized resources from LocaleHelper, set in onStart; the menu title and the search hint
     * are read from here.
     */
    public Resources resources;
    /**
     * Set from outside through setInterstitialAd and may still be null when a row is tapped, so
     * onItemClick checks it.
     */
    public h_2 interstitialAd;
    /**
     * Asset name without its ".txt" suffix, taken from the "directory" extra.
     */
    public String directory;
    public String title;
    public AdView bannerAd;
    public ListView listView;
    public TextView noResultView;
    public MenuItem settingsMenuItem;
    public SearchView searchView;
    /**
     * Set when the asset yields exactly one title; onResume then finishes this activity so it is
     * not left under the subcategory screen.
     */
    public boolean redirectToSubcategory = false;
    public SharedPreferences pagePrefs;
    public SharedPreferences defaultPrefs;
    /**
     * Read by the Up handler on tablets, where the search field stays expanded and only its focus
     * can be dropped.
     */
    public boolean searchFocused = false;
    /**
     * While true, list positions are search-result rows rather than positions in titles, and
     * onItemClick maps them through chapterIndexes.
     */
    public boolean indexed = false;
    /**
     * One entry per data row with at least one file, in file order; duplicate titles stay listed
     * twice.
     */
    public List<String> titles = new ArrayList<>();
    /**
     * Per visible row, a list whose element at index 1 is that row's index into titles; only read
     * while indexed is true.
     */
    public List<List<Integer>> chapterIndexes;
    /**
     * Title to the file names on its row; a repeated title overwrites the earlier entry, so both
     * list rows open the later files.
     */
    public HashMap<String, ArrayList<String>> chapterFiles = new HashMap<>();

    /**
     * Static accessors for helper classes in another package; each setter returns the value it
     * just stored.
     */
    public static h_2 setInterstitialAd(CategoryActivity c, h_2 ad) {
        c.interstitialAd = ad;
        return c.interstitialAd;
    }

    public static AdView getBannerAd(CategoryActivity c) {
        return c.bannerAd;
    }

    public static AdView setBannerAd(CategoryActivity c, AdView ad) {
        c.bannerAd = ad;
        return c.bannerAd;
    }

    public static boolean setIndexed(CategoryActivity c, boolean indexed) {
        c.indexed = indexed;
        return c.indexed;
    }

    public static h_2 getInterstitialAd(CategoryActivity c) {
        return c.interstitialAd;
    }

    public static boolean setSearchFocused(CategoryActivity c, boolean focused) {
        c.searchFocused = focused;
        return c.searchFocused;
    }

    /**
     * Font size comes from the "size_of_font" preference, 32 when unset, and a new
     * CategoryTextAdapter is built each call, so the given list fully replaces what was shown.
     */
    public void showList(List<String> list) {
        int fontSize = defaultPrefs.getInt("size_of_font", 32);
        adapter = new CategoryTextAdapter(this, this, android.R.layout.simple_expandable_list_item_1, list, fontSize);
        listView.setAdapter(adapter);
    }

    /**
     * Masks the size bits of screenLayout and compares them as ordered constants, so both large
     * and xlarge screens count as tablets.
     */
    public boolean isTablet() {
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Shows the complete title list again, undoing any narrower list passed to showList.
     */
    public void refreshList() {
        showList(titles);
    }

    @Override
    public void onBackPressed() {
        Log.i("debug", "back");

        // On tablets back always leaves. On phones it leaves only when searchView.isIconified() is true,
        // otherwise it iconifies the search view.
        if (isTablet() || searchView.isIconified())
            super.onBackPressed();
        else
            searchView.setIconified(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category);

        Toolbar toolbar = findViewById(R.id.toolbar_category);
        setSupportActionBar(toolbar);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);


        pagePrefs = getSharedPreferences("pref", Context.MODE_PRIVATE);

        Intent i = getIntent();
        title = i.getStringExtra("title");
        directory = i.getStringExtra("directory");

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        setTitle(title);

        // The asset's first line is a header, skipped by this flag on the first pass.
        boolean titleFirstRow = false;

        noResultView = findViewById(R.id.no_result_category);

        listView = findViewById(R.id.category_listview);
        listView.setOnItemClickListener(this);

        // get a inputstream to file
        try (InputStream is = getAssets().open(directory + ".txt");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is))) {

            String line, chapterTitle;
            ArrayList<String> chapterFile;

            while ((line = bufferedReader.readLine()) != null) {
                if (!titleFirstRow) {
                    titleFirstRow = true;
                    continue;
                }

                chapterFile = new ArrayList<>();

                // split text into segments as chapters
                String[] fields;
                // A row containing any quote is treated as fully quoted:
                // "\"Tang\",\"a.txt\",\"b.txt\"" splits into "\"Tang", "a.txt" and "b.txt\"", then
                // the leading quote of the title and the trailing quote of the last field are cut
                // off.
                if (line.contains("\"")) {
                    fields = line.split("\",\"");

                    chapterTitle = fields[0].substring(1);
                    String lastField = fields[fields.length - 1];
                    fields[fields.length - 1] = lastField.substring(0, lastField.length() - 1);
                } else {
                    // Plain rows split on bare commas: "Tang,a.txt,b.txt" gives title "Tang" and
                    // files a.txt and b.txt; String.split drops trailing empty fields, so "Tang,"
                    // yields one field.
                    fields = line.split(",");
                    chapterTitle = fields[0];
                }


                // Rows with a title but no file are skipped, so they never appear in the list.
                if (fields.length < 2)
                    continue;

                chapterFile.addAll(Arrays.asList(fields));
                // Drops field 0, the title (still quoted on the quoted path), leaving only file
                // names.
                chapterFile.remove(0);

                titles.add(chapterTitle);

                chapterFiles.put(chapterTitle, chapterFile);

            }

            // skip directly to specific page if only one sub-category
            if (titles.size() == 1) {
                // With exactly one title the list is bypassed; zero titles just leaves an empty
                // list.
                redirectToSubcategory = true;
                Intent intent = new Intent();
                intent.setClass(this, SubcategoryActivity.class);
                intent.putExtra("title", titles.get(0));
                intent.putExtra("file_directories", chapterFiles.get(titles.get(0)));
                startActivity(intent);
            }

        } catch (IOException e) {
            // Lines parsed before a read failure stay in titles and chapterFiles, and the activity
            // continues with them.
            Toast.makeText(getApplicationContext(), "Error in loading chapter title", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

        // Initiate a generic request to load the ad
        Handler titleHandler = new Handler();

        // Posted on a Handler created on the main thread, so CategoryAdLoader runs there about 100
        // ms after onCreate returns.
        titleHandler.postDelayed(new CategoryAdLoader(this), 100);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_category, menu);

        settingsMenuItem = menu.findItem(R.id.action_settings_category);
        // Needs resources, which onStart has already set by the time the menu is created.
        settingsMenuItem.setTitle(resources.getString(R.string.action_settings));

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // searchView only exists from here on; onStart checks it for null because the first
        // onStart comes before the menu.
        searchView = (SearchView)
                menu.findItem(R.id.action_search_category).getActionView();

        searchView.setQueryHint(resources.getString(R.string.search_content));

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        // Swaps the icon of the search view's submit button enabled just above.
        ImageView go = searchView.findViewById(R.id.search_go_btn);
        go.setImageResource(R.drawable.ic_check_circle);

        // Phones start with the search collapsed to an icon; tablets keep the field open, matching
        // the back and Up handling.
        searchView.setIconifiedByDefault(!isTablet());
        searchView.setOnQueryTextListener(new CategorySearchListener(this));

        searchView.setOnQueryTextFocusChangeListener(new CategoryFocusListener(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_settings_category) {
            // On return, onStart runs again and reloads the language resources chosen in settings.
            startActivity(new Intent(getApplicationContext(), SettingsActivity.class));

            return true;
        } else if (itemId == android.R.id.home) {
            // Up first drops search focus on tablets, or iconifies the search view on phones when
            // searchView.isIconified() is false. Otherwise it finishes.
            if (isTablet() && searchFocused) {
                searchView.clearFocus();
            } else if ((!isTablet()) && (!searchView.isIconified())) {
                searchView.setIconified(true);
            } else
                finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // Checked before super.onResume so the single-title redirect removes this activity instead
        // of showing it again.
        if (redirectToSubcategory)
            finish();
        super.onResume();
    }

    @Override
    public void onStart() {

        String lang;
        // Only a stored value equal to the sim_chinese string selects "zh"; the trad_chinese
        // default and any other value select "en".
        if (defaultPrefs.getString("type_of_lang", getString(R.string.trad_chinese)).equals(getString(R.string.sim_chinese))) {
            lang = "zh";
        } else {
            lang = "en";
        }
        resources = LocaleHelper.setLocale(this, lang).getResources();

        // The list is built only on the first start; later starts keep the current adapter,
        // including any narrowed list.
        if (adapter == null)
            refreshList();


        // Clears the query and submits it, so the query listener sees an empty search each time
        // the activity is started again.
        if (searchView != null)
            searchView.setQuery(null, true);

        super.onStart();
    }

    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {

        // redirect page to corresponding infolist for details, if any
        final Intent intent = new Intent();
        int chapterPosition = position;

        // Example: if row 0 of a result list holds [2, 5], tapping it opens the files of
        // titles.get(5).
        if (indexed)
            chapterPosition = chapterIndexes.get(position).get(1);

        ArrayList<String> files = chapterFiles.get(titles.get(chapterPosition));

        int num = files.size();
        // A subcategory is set up for entries with at least one file.
        if (num > 0) {
            intent.setClass(this, SubcategoryActivity.class);
            intent.putExtra("file_directories", files);
            intent.putExtra("title", titles.get(chapterPosition));

        } else {
            Log.e("invalid format", "change database files");
        }
        startActivity(intent);

        // AppStore's counter advances on every tap, even when no ad is held, so the ad path runs
        // on one tap in four counted across all callers.
        if (AppStore.shouldShowInterstitial())
            if (interstitialAd != null)
                if (interstitialAd.a())
                    interstitialAd.a_5.c();
    }
}
