/*
 * Builds the top-level list from assets/db.csv. Each row fills AppStore.titles, categories and
 * names, three static lists that share one index per entry. Tapping a row opens ContentActivity
 * for an article or CategoryActivity for a book, passing the entry's name as "directory". onStart
 * chooses localized resources, sets the title and builds the adapter the first time, and
 * onCreateOptionsMenu relies on those resources for the search and settings text. While
 * hasIndexMapping is true, rows go through indexPairs to reach indexes in the AppStore lists.
 */
package android.ancientchinese.chinese;

import app.browse.search.AppStore;
import app.browse.search.LocaleHelper;
import app.browse.search.SupercategoryAdLoader;
import app.browse.search.SupercategoryFocusListener;
import app.browse.search.SupercategorySearchListener;
import app.browse.search.SupercategoryTextAdapter;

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
import java.util.List;

/**
 * Top-level list of books and articles, read from db.csv. Articles open
 * directly in {@link ContentActivity}, books in {@link CategoryActivity}.
 */
public class SupercategoryActivity extends AppCompatActivity implements android.widget.AdapterView.OnItemClickListener {

    public h_2 interstitialAd;
    public SharedPreferences defaultPrefs;
    public MenuItem settingsItem;
    public ListView listView;
    public TextView noResultView;
    public SearchView searchView;
    public boolean searchFocused = false;
    /**
     * When true, list rows are translated through indexPairs; element 1 of each pair is the index
     * into the AppStore lists.
     */
    public boolean hasIndexMapping = false;
    public Resources localizedResources;
    public AdView adView;
    public ArrayAdapter<String> adapter;

    public List<List<Integer>> indexPairs;
    public SharedPreferences appPrefs;
    /**
     * The kind comes from the second csv column: "a" or "A" gives Article, and any other value
     * gives Book.
     */
    public enum ItemKind{
        Article , Book;
    };

    /**
     * Static accessors for fields of the given activity; each setter returns the value it stored.
     */
    public static h_2 setInterstitialAd(SupercategoryActivity activity, h_2 ad) {
        activity.interstitialAd = ad;
        return ad;
    }

    public static AdView getAdView(SupercategoryActivity activity) {
        return activity.adView;
    }

    public static AdView setAdView(SupercategoryActivity activity, AdView view) {
        activity.adView = view;
        return view;
    }

    public static boolean setHasIndexMapping(SupercategoryActivity activity, boolean hasIndexMapping) {
        activity.hasIndexMapping = hasIndexMapping;
        return hasIndexMapping;
    }

    public static h_2 getInterstitialAd(SupercategoryActivity activity) {
        return activity.interstitialAd;
    }

    public static boolean setSearchFocused(SupercategoryActivity activity, boolean searchFocused) {
        activity.searchFocused = searchFocused;
        return searchFocused;
    }

    public void showList(List<String> titles) {
        // Font size comes from the default preferences key "size_of_font" and falls back to 32;
        // each call replaces adapter with a new one.
        int fontsize = defaultPrefs.getInt("size_of_font", 32);
        Log.i("debug","reset list");
        adapter = new SupercategoryTextAdapter(this, this, android.R.layout.simple_expandable_list_item_1, titles, fontsize);
        listView.setAdapter(adapter);
    }

    public boolean isTablet() {
        // Only the screen-size bits are compared, so LARGE and XLARGE screens count as tablets.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void reloadList() {
        // Shows every parsed title, in csv order, with no mapping applied.
        showList(AppStore.titles);
    }

    @Override
    public void onBackPressed() {
        if (isTablet()) {
            super.onBackPressed();
        } else {
            // On phones a first Back collapses an open search field; tablets leave at once, since
            // their search field starts expanded.
            if (searchView.isIconified()) {
                super.onBackPressed();
            } else {
                searchView.setIconified(true);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supercategory);

        Toolbar toolbar = findViewById(R.id.toolbar_supercategory);
        setSupportActionBar(toolbar);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        appPrefs = getSharedPreferences("pref", MODE_PRIVATE);

        // Show the Up button in the action bar.
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        noResultView = findViewById(R.id.no_result_supercategory);
        listView = findViewById(R.id.supercategory_listview);
        listView.setOnItemClickListener(this);

        // The AppStore lists are static, so a non-empty titles list means the csv was already
        // parsed in this process; recreating the activity does not append the entries again.
        if(AppStore.titles.isEmpty()){
            // read db.csv: title, kind ("a" for article), directory
            try (InputStream databaseStream = getAssets().open("db.csv");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(databaseStream))) {
                String line;

                while ((line = reader.readLine()) != null) {
                    List<String> words = new ArrayList<>();
                    // A quoted line such as "Tao, part one","a","tao" splits on the
                    // three-character sequence quote-comma-quote into three pieces. The first
                    // piece loses its leading quote and the last loses its trailing quote, which
                    // keeps commas inside quoted fields.
                    if(line.contains("\"")){
                        String[] word_array = line.split("\",\"");
                        word_array[0] = word_array[0].substring(1);
                        word_array[word_array.length - 1] = word_array[word_array.length - 1].substring(0, word_array[word_array.length - 1].length() - 1);
                        words = Arrays.asList(word_array);
                    }
                    else{
                        // An unquoted line such as Tao,b,tao splits on every comma, giving three
                        // fields.
                        words = Arrays.asList(line.split(","));
                    }

                    // Lines with fewer than three fields add nothing to any list, so the three
                    // lists stay the same length; any fields after the third are ignored.
                    if(words.size() < 3){
                        Log.e("Supercat", "db.txt formating issue");
                        continue;
                    }
                    // The same index in titles, categories and names describes one entry, and
                    // onItemClick relies on that.
                    AppStore.titles.add(words.get(0));
                    Log.i("debug", words.get(1));
                    if(words.get(1).equals("a") || words.get(1).equals("A")){
                        AppStore.categories.add(ItemKind.Article);
                    }
                    else{
                        AppStore.categories.add(ItemKind.Book);
                    }
                    AppStore.names.add(words.get(2));
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Handler handler = new Handler();
        // The ad loader runs on the main thread 100 ms after onCreate, with this activity passed
        // to it.
        handler.postDelayed(new SupercategoryAdLoader(this), 100);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        Intent intent = new Intent();
        if (hasIndexMapping){
            Log.i("debug", String.valueOf(position));
            // new_position is the entry's index in the AppStore lists, not the row on screen.
            int new_position = indexPairs.get(position).get(1);
            Log.i("debug", String.valueOf(new_position));
            ItemKind type = AppStore.categories.get(new_position);
            if(type == ItemKind.Article){
                intent.setClass(this, ContentActivity.class);
                intent.putExtra("directory", AppStore.names.get(new_position));
                // Articles send a 1-based "send_cat", so index 3 sends 4, and always send
                // "send_subcat" 1. In this mapped branch an article gets no "title" extra.
                intent.putExtra("send_cat", new_position + 1);
                intent.putExtra("send_subcat", 1);
            }
            else{
                intent.setClass(this, CategoryActivity.class);
                Log.i("debug", AppStore.titles.get(new_position));
                intent.putExtra("directory", AppStore.names.get(new_position));
                intent.putExtra("title", AppStore.titles.get(new_position));
            }

        }
        else{
            ItemKind type = AppStore.categories.get(position);
            if(type == ItemKind.Article){
                Log.i("debug", "Article");
                intent.setClass(this, ContentActivity.class);
                // Unmapped, the row is the index, so row 4 sends "send_cat" 5; both kinds also
                // receive "directory" and "title" below.
                intent.putExtra("send_cat", position + 1);
                intent.putExtra("send_subcat", 1);
            }
            else{
                Log.i("debug", "Book");
                intent.setClass(this, CategoryActivity.class);
            }
            intent.putExtra("directory", AppStore.names.get(position));
            intent.putExtra("title", AppStore.titles.get(position));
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
        getMenuInflater().inflate(R.menu.menu_supercategory, menu);
        settingsItem = menu.findItem(R.id.action_settings_supercategory);
        // localizedResources is set in onStart, so the menu text follows the language preference.
        settingsItem.setTitle(localizedResources.getString(R.string.action_settings));
        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search_supercategory).getActionView();
        searchView.setQueryHint(localizedResources.getString(R.string.search_content));
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        ImageView searchGoButton = searchView.findViewById(R.id.search_go_btn);
        searchGoButton.setImageResource(R.drawable.ic_check_circle);
        // Phones start with the search field collapsed to an icon; tablets start with it expanded.
        searchView.setIconifiedByDefault((!isTablet()));


        searchView.setOnQueryTextListener(new SupercategorySearchListener(this));
        searchView.setOnQueryTextFocusChangeListener(new SupercategoryFocusListener(this));

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings_supercategory) {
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
        Log.i("debug","onStart in supercat");
        // The default is traditional Chinese; only the simplified-Chinese value picks "zh", and
        // any other stored value picks "en".
        String lang = defaultPrefs.getString("type_of_lang", getString(R.string.trad_chinese));
        if (lang.equals(getString(R.string.sim_chinese))) {
            localizedResources = LocaleHelper.setLocale(this, "zh").getResources();
        } else {
            localizedResources = LocaleHelper.setLocale(this, "en").getResources();
        }
        // The title is set here rather than in onCreate, so it follows a language change made
        // while this activity was in the background.
        setTitle(localizedResources.getString(R.string.app_name));
        // The adapter is built on the first onStart only, so a list narrowed by search stays in
        // place until it is reloaded.
        if (adapter == null) {
            reloadList();
        }
        // searchView is null until the menu has been created; on later starts this clears any
        // leftover query text.
        if (searchView != null) {
            searchView.setQuery(null, true);
        }

        super.onStart();
    }

}
