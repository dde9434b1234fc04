/*
 * Shows the settings screen's version label and three buttons, and keeps their language and text
 * size in step with the default preferences. onStart applies the stored language and font size
 * once. The change listener is registered in onCreate and removed in onDestroy, and while the
 * activity exists it reapplies them whenever type_of_lang or size_of_font changes. Both paths map
 * the stored string to "zh" only when it equals the simplified-Chinese string, to "en" otherwise,
 * then relabel through applyLanguage.
 */
package android.ancientchinese.chinese;

import app.browse.search.LocaleHelper;
import app.browse.search.SettingsCloseListener;
import app.browse.search.SettingsLinkListener;
import app.browse.search.ShareButtonListener;

import ancientchinese.classic.chinese.R;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SettingsActivity extends AppCompatActivity
    implements SharedPreferences.OnSharedPreferenceChangeListener {

    public TextView versionText;
    public Button backButton, feedbackButton, shareButton;

    public SharedPreferences prefs;
    public SharedPreferences defaultPrefs;

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys other than these two, such as type_of_ads, fall through with no effect.
        if (key.equals("type_of_lang")) {
            String text = sharedPreferences.getString(key, "");
            String langPref;
            if (text.equals(getString(R.string.sim_chinese))) langPref = "zh";
            else langPref = "en";
            applyLanguage(langPref);
        } else if (key.equals("size_of_font")) {
            // 32 is the same fallback that onStart and the other screens use.
            int fontSize = sharedPreferences.getInt(key, 32);
            backButton.setTextSize(fontSize);
            feedbackButton.setTextSize(fontSize);
            shareButton.setTextSize(fontSize);
        }
    }

    @Override
    public void onStart() {
        String setLang = defaultPrefs.getString(
                "type_of_lang", getString(R.string.trad_chinese));
        String langPref;
        if ( setLang.equals(getString(R.string.sim_chinese)) ) langPref = "zh";
        else langPref = "en";
        applyLanguage(langPref);

        int textSize = defaultPrefs.getInt("size_of_font", 32);
        backButton.setTextSize(textSize);
        feedbackButton.setTextSize(textSize);
        shareButton.setTextSize(textSize);
        // The buttons are sized before super.onStart, so they already show the stored size when
        // the screen appears.
        super.onStart();
    }

    /**
     * Labels come from LocaleHelper's resources, so they follow the app setting, not the device
     * locale. versionText is not relabelled.
     */
    public final void applyLanguage(String langPref) {
        // setLocale returns a context, and only its resources are used here, to read the four
        // labels.
        Resources resources = LocaleHelper.setLocale(this, langPref).getResources();
        setTitle(resources.getString(R.string.action_settings));
        backButton.setText(resources.getString(R.string.back));
        feedbackButton.setText(resources.getString(R.string.feedback));
        shareButton.setText(resources.getString(R.string.share));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs = getSharedPreferences("pref", MODE_PRIVATE);

        backButton = findViewById(R.id.back_to_home);
        backButton.setOnClickListener(new SettingsCloseListener(this));
        versionText = findViewById(R.id.version_number_settings);
        // The version text is filled once from the activity's own resources, so it is never
        // relabelled.
        versionText.setText(String.format(
                "%s %s", getResources().getText(R.string.version), "1.0"));
        feedbackButton = findViewById(R.id.feedback_button);
        feedbackButton.setOnClickListener(new SettingsLinkListener(this));
        shareButton = findViewById(R.id.share_button);
        shareButton.setOnClickListener(new ShareButtonListener(this));

        // The listener is registered on the default preferences, the store the preference list in
        // SettingsList writes to, so changes made there arrive here.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed screen no longer gets changes.
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

}
