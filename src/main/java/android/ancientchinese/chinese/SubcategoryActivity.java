/*
 * Lists the first line of each text asset named in the "file_directories" extra, and opens
 * ContentActivity for the row the user picks. onCreate reads the first lines into firstLines and
 * posts an ad loader to run 100 ms later. onStart picks localized resources from the language
 * preference and builds the list adapter the first time. onCreateOptionsMenu reads those resources
 * and wires the SearchView to listeners that receive this activity. While hasIndexMapping is true,
 * row positions are translated through indexPairs before an entry of directories is chosen.
 */
package android.ancientchinese.chinese;

import app.browse.search.AppStore;
import app.browse.search.LocaleHelper;
import app.browse.search.SubcategoryAdLoader;
import app.browse.search.SubcategoryFocusListener;
import app.browse.search.SubcategorySearchListener;
import app.browse.search.SubcategoryTextAdapter;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import java.util.List;

/**
 * Lists the texts of one book by their first lines; picking one opens it in
 * {@link ContentActivity}.
 */
public class SubcategoryActivity extends AppCompatActivity implements android.widget.AdapterView.OnItemClickListener {

    public h_2 interstitialAd;

    public SharedPreferences appPrefs;

    public SharedPreferences defaultPrefs;
    public MenuItem settingsItem;
    public ListView listView;


    public TextView noResultView;
    public SearchView searchView;
    public boolean searchFocused = false;
    /**
     * When true, list rows are translated through indexPairs instead of being used directly as
     * indexes into directories.
     */
    public boolean hasIndexMapping = false;
    public Resources localizedResources;
    public AdView adView;
    public ArrayAdapter<String> adapter;
    public String title;

    public ArrayList<String> directories;

    /**
     * For each row shown while hasIndexMapping is true, the element at index 1 is the matching
     * index into directories.
     */
    public List<List<Integer>> indexPairs;
    /**
     * One entry per asset that opened, in directories order; a file that fails to open adds no
     * entry.
     */
    public List<String> firstLines = new ArrayList<>();

    /**
     * Static accessors for fields of the given activity; each setter returns the value it stored.
     */
    public static h_2 setInterstitialAd(SubcategoryActivity activity, h_2 ad) {
        activity.interstitialAd = ad;
        return ad;
    }

    public static AdView getAdView(SubcategoryActivity activity) {
        return activity.adView;
    }

    public static AdView setAdView(SubcategoryActivity activity, AdView view) {
        activity.adView = view;
        return view;
    }

    public static boolean setHasIndexMapping(SubcategoryActivity activity, boolean hasIndexMapping) {
        activity.hasIndexMapping = hasIndexMapping;
        return hasIndexMapping;
    }

    public static h_2 getInterstitialAd(SubcategoryActivity activity) {
        return activity.interstitialAd;
    }

    public static boolean setSearchFocused(SubcategoryActivity activity, boolean searchFocused) {
        activity.searchFocused = searchFocused;
        return searchFocused;
    }

    public void showList(List<String> newlines) {
        // Font size comes from the default preferences key "size_of_font" and falls back to 32
        // when it is unset.
        int fontsize = defaultPrefs.getInt("size_of_font", 32);


        // A new adapter replaces the old one on each call, so adapter always holds the list shown
        // last.
        adapter = new SubcategoryTextAdapter(this, this, android.R.layout.simple_expandable_list_item_1, newlines, fontsize);
        listView.setAdapter(adapter);
    }

    public boolean isTablet() {
        // Only the screen-size bits of screenLayout are compared, so LARGE and XLARGE count as
        // tablets and SMALL or NORMAL do not.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void reloadList() {
        // Shows the full list of first lines again, with no mapping applied.
        showList(firstLines);
    }

    @Override
    public void onBackPressed() {
        if (isTablet()) {
            super.onBackPressed();
        } else {
            // On phones a first Back collapses an open search field and a second Back leaves;
            // tablets leave at once, since their search field starts expanded.
            if (searchView.isIconified()) {
                super.onBackPressed();
            } else {
                searchView.setIconified(true);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);
        Toolbar toolbar = findViewById(R.id.toolbar_subcategory);
        setSupportActionBar(toolbar);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);


        appPrefs = getSharedPreferences("pref", MODE_PRIVATE);
        Intent intent = getIntent();

        // The title comes only from the "title" extra and is null when the sender leaves it out.
        title = intent.getStringExtra("title");
        setTitle(title);
        // Show the Up button in the action bar.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        noResultView = findViewById(R.id.no_result_subcategory);
        listView = findViewById(R.id.subcategory_listview);
        listView.setOnItemClickListener(this);
        // The cast is unchecked: the extra must hold an ArrayList of asset paths given without the
        // ".txt" suffix.
        directories = (ArrayList<String>) intent.getSerializableExtra("file_directories");


        // read the first line of each file as its title
        for (String file : directories) {
            // The suffix is added here, so a path such as "book/ch1" opens the asset
            // "book/ch1.txt".
            try (InputStream textStream = getAssets().open(file + ".txt");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(textStream))) {
                String firstLine = reader.readLine();
                // An empty file makes readLine return null; storing "" keeps a row for it in the
                // list.
                if(firstLine == null){
                    firstLine = "";
                }
                firstLines.add(firstLine);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Handler handler = new Handler();
        // The Handler is created on the main thread, so the ad loader runs there 100 ms after
        // onCreate, with this activity passed to it.
        handler.postDelayed(new SubcategoryAdLoader(this), 100);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this, ContentActivity.class);
        if (hasIndexMapping) {
            // "send_subcat" is 1-based: a row mapped to directory index 2 sends 3, along with the
            // path at index 2.
            intent.putExtra("send_subcat", indexPairs.get(position).get(1) + 1);
            intent.putExtra("directory", directories.get(indexPairs.get(position).get(1)));
        } else {
            // Without a mapping the row is the index itself, so row 0 sends 1 and
            // directories.get(0).
            intent.putExtra("send_subcat", position + 1);
            intent.putExtra("directory", directories.get(position));
        }
        startActivity(intent);
        // show the interstitial ad once it has loaded
        if (AppStore.shouldShowInterstitial() && interstitialAd != null) {
            if (interstitialAd.a()) {
                interstitialAd.a_5.c();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_subcategory, menu);
        settingsItem = menu.findItem(R.id.action_settings_subcategory);
        // localizedResources is set in onStart, so the menu text follows the language preference
        // rather than the system locale.
        settingsItem.setTitle(localizedResources.getString(R.string.action_settings));
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search_subcategory).getActionView();
        searchView.setQueryHint(localizedResources.getString(R.string.search_content));
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        ImageView searchGoButton = searchView.findViewById(R.id.search_go_btn);
        searchGoButton.setImageResource(R.drawable.ic_check_circle);
        // Phones start with the search field collapsed to an icon; tablets start with it expanded.
        searchView.setIconifiedByDefault((!isTablet()));

        searchView.setOnQueryTextListener(new SubcategorySearchListener(this));
        searchView.setOnQueryTextFocusChangeListener(new SubcategoryFocusListener(this));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings_subcategory) {
            startActivity(
                    new Intent(getApplicationContext(), SettingsActivity.class)
            );
            return true;
        }

        if (id == android.R.id.home) {
            if (isTablet()) {
                // On tablets, Up first removes focus from the search field, using the flag kept
                // through setSearchFocused, and only finishes when the field is not focused.
                if (searchFocused) {
                    searchView.clearFocus();
                } else {
                    finish();
                }
            } else {
                // On phones, Up collapses an open search field before it finishes the activity,
                // matching onBackPressed.
                if (searchView.isIconified()) {
                    finish();
                } else {
                    searchView.setIconified(true);
                }
            }
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStart() {
        // The default is traditional Chinese; only the simplified-Chinese value picks "zh", and
        // any other stored value picks "en".
        String lang = defaultPrefs.getString("type_of_lang", getString(R.string.trad_chinese));
        if (lang.equals(getString(R.string.sim_chinese))) {
            localizedResources = LocaleHelper.setLocale(this, "zh").getResources();
        } else {
            localizedResources = LocaleHelper.setLocale(this, "en").getResources();
        }
        // The adapter is built on the first onStart only, so a list narrowed by search stays in
        // place until it is reloaded.
        if (adapter == null) {
            reloadList();
        }
        if (searchView != null) {
            // searchView is still null on the first onStart, because the menu has not been created
            // yet; on later starts this clears any leftover query text.
            searchView.setQuery(null, true);
        }
        super.onStart();
    }


}
