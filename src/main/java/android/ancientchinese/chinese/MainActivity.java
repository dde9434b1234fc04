/*
 * Runs the start screen. On creation it quits when no network is active, seeds the font size and
 * language on the first launch only, asks for ad consent when none is stored, then sets up and
 * requests interstitialAd according to that consent. onStart relabels the title and buttons
 * through LocaleHelper from the stored language and sizes the enter button. The options menu
 * reuses those localized resources, so onStart must run before onCreateOptionsMenu. Two stores are
 * used: the private "pref" file for the first_run flag, and the default preferences for
 * type_of_lang, size_of_font and type_of_ads.
 */
package android.ancientchinese.chinese;

import app.browse.search.LocaleHelper;
import app.browse.search.SupercategoryClickListener;
import app.browse.search.PrivacyLinkListener;
import app.browse.search.EmptyAdListener;
import app.browse.search.AdLoadCallback;
import app.browse.search.PersonalizedAdsDialogListener;
import app.browse.search.NonPersonalizedAdsDialogListener;

import ancientchinese.classic.chinese.R;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;
import c.b.b.a.e.a.CZ;

import com.google.ads.mediation.admob.AdMobAdapter;

import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    public Button enterButton, privacyPolicyButton;
    public TextView versionText;
    public MenuItem settingsItem;
    public Resources localizedResources;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefEditor;
    public SharedPreferences defaultPrefs;
    public SharedPreferences.Editor defaultEditor;

    /**
     * Created and requested in onCreate; getInterstitialAd hands it to other classes.
     */
    public h_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("", "");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        boolean isConnected;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A null result from getActiveNetworkInfo means no active network and short-circuits
        // before isConnected is called.
        isConnected = connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected();
        // finishAffinity finishes this task's activities but does not return, so the rest of
        // onCreate still runs in this call.
        if (!isConnected) finishAffinity();

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        defaultEditor = defaultPrefs.edit();
        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        prefEditor = prefs.edit();

        versionText = findViewById(R.id.version_number);
        versionText.setText(String.format(
                "%s %s", getResources().getText(R.string.version), "1.0"));
        enterButton = findViewById(R.id.entry_button);
        enterButton.setOnClickListener(new SupercategoryClickListener(this));
        privacyPolicyButton = findViewById(R.id.privacy_policy_button);
        privacyPolicyButton.setOnClickListener(new PrivacyLinkListener(this));
        // first_run defaults to true and is written false at the end of this block, so the
        // defaults are seeded only once, before anything reads them.
        if (prefs.getBoolean("first_run", true)) {
            defaultEditor.putInt("size_of_font", 32);
            defaultEditor.commit();
            String currentLanguage = Locale.getDefault().toString();
            //if the current locale is zh-台灣 * #Hans *
            String setLang;
            // Locale.toString ends with "_#" and the script when a script is set, so only the last
            // five characters are compared. For example "zh_TW_#Hans" gives "#Hans" and the
            // simplified setting, while "en_US" has length 5, is kept whole, and maps to
            // traditional.
            if ( currentLanguage.length() > 5 ) setLang = currentLanguage.substring(
                    currentLanguage.length() - 5);
            else setLang = currentLanguage;
            if ( setLang.equals("#Hans") ) {
                setLang = getString(R.string.sim_chinese);
            } else {
                setLang = getString(R.string.trad_chinese);
            }
            // The stored value is the display string itself, which onStart and the settings
            // screens compare against R.string.sim_chinese.
            defaultEditor.putString("type_of_lang", setLang);
            defaultEditor.commit();
            // The flag goes to the private file, apart from the setting keys written above.
            prefEditor.putBoolean("first_run", false);
            prefEditor.commit();
        }

        String currentAds = defaultPrefs.getString("type_of_ads", "none");
        // Any stored value other than "pa" or "npa", including the "none" default, shows the
        // consent dialog.
        if (!currentAds.equals("pa") && !currentAds.equals("npa")) showAdConsentDialog();

        CZ.a().a(getApplicationContext(), null, null, new EmptyAdListener(this));

        interstitialAd = new h_2(getApplicationContext());

        interstitialAd.a(getString(R.string.fullpage_ad_unit_id));

        interstitialAd.a(new AdLoadCallback(this));

        d_2 consentDialogAdRequest;
        // Check user's ad consent
        if (defaultPrefs.getString("type_of_ads", "none").equals("pa")) {
            consentDialogAdRequest = new d_2.a_2().a();
        } else {
            // Only an exact "pa" gets a plain request. Every other value adds the extra "npa" =
            // "1" through AdMobAdapter, which is AdMob's flag for non-personalized ads.
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            consentDialogAdRequest = new d_2.a_2()
                    .a(AdMobAdapter.class, extras)
                    .a();
        }
        interstitialAd.a_5.a(consentDialogAdRequest.a);
        Log.i("debug", "Loaded an ads");
    }

    /**
     * The dialog is not cancelable, so back or an outside tap cannot dismiss it. The user must
     * pick one of the two buttons, and each button's listener gets this activity.
     */
    public void showAdConsentDialog() {
        AlertDialog.Builder adConsentDialog = new AlertDialog.Builder(this);
        adConsentDialog.setCancelable(false);
        // Personalized ads dialog
        String title = getString(R.string.ask_for_personalized_ads_title);
        adConsentDialog.setTitle(title);
        PersonalizedAdsDialogListener personalizedAdsDialogListener =
                new PersonalizedAdsDialogListener(this);
        adConsentDialog.setPositiveButton(R.string.want, personalizedAdsDialogListener);
        NonPersonalizedAdsDialogListener nonPersonalizedAdsDialogListener =
                new NonPersonalizedAdsDialogListener(this);
        adConsentDialog.setNegativeButton(R.string.dont_want, nonPersonalizedAdsDialogListener);
        adConsentDialog.create().show();
    }

    /**
     * Static accessor over the public field that takes the activity explicitly.
     */
    public static h_2 getInterstitialAd(MainActivity mainActivity) {
        return mainActivity.interstitialAd;
    }

    /**
     * Get menu bar items setups
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuBarInflater = getMenuInflater();
        menuBarInflater.inflate(R.menu.menu_main, menu);
        settingsItem = menu.findItem(R.id.action_settings);
        // localizedResources is set in onStart, so the title follows the app language setting.
        settingsItem.setTitle(localizedResources.getString(R.string.action_settings));
        return true;
    }

    /**
     * Open the Settings Activity from the menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            Intent si = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(si);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        String setLang = defaultPrefs.getString("type_of_lang",
                getString(R.string.trad_chinese));
        String langPref;
        // Any value other than the simplified-Chinese string, including the traditional default,
        // selects "en". For example, a stored trad_chinese value leads to
        // LocaleHelper.setLocale(this, "en").
        if ( setLang.equals(getString(R.string.sim_chinese)) ) langPref = "zh";
        else langPref = "en";
        localizedResources = LocaleHelper.setLocale(this, langPref).getResources();
        setTitle(localizedResources.getString(R.string.app_name));
        enterButton.setText(localizedResources.getString(R.string.enter));
        privacyPolicyButton.setText(localizedResources.getString(R.string.privacy_policy));

        // 32 matches the default written on the first run.
        int textSize = defaultPrefs.getInt("size_of_font", 32);
        enterButton.setTextSize(textSize);

        super.onStart();
    }

}
