/*
 * Builds the preference list from list_settings and keeps its labels and text size in step with
 * the default preferences. onCreatePreferences looks up the language and font-size preferences,
 * registers this fragment as a change listener and bounds the font slider to 12 to 60; onDestroy
 * removes the listener. onStart and later changes to type_of_lang relabel both preferences through
 * applyLanguage. Font sizes reach applyTitleSize directly on a change, and through a delayed task
 * from onStart.
 */
package android.ancientchinese.chinese;

import app.browse.search.LocaleHelper;
import app.browse.search.SettingsListUpdateTask;
import app.browse.search.SettingsListRefreshTask;

import ancientchinese.classic.chinese.R;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.SeekBarPreference;

import androidx.preference.PreferenceFragmentCompat;

public class SettingsList extends PreferenceFragmentCompat
    implements SharedPreferences.OnSharedPreferenceChangeListener {

    public Preference languagePref;
    public SeekBarPreference fontSizePref;
    public Resources localizedResources;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        //Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.list_settings);

        // Both keys must exist in list_settings, because applyLanguage and onStart use these
        // fields without null checks.
        languagePref = findPreference("type_of_lang");
        fontSizePref = findPreference("size_of_font");

        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .registerOnSharedPreferenceChangeListener(this);

        int min = 12;
        int max = 60;
        // Min and max bound the values the slider can store for size_of_font, so no size outside
        // 12 to 60 can be picked from this list.
        fontSizePref.setMin(min);
        fontSizePref.setMax(max);

    }

    public final void applyLanguage(String langPref) {
        localizedResources = LocaleHelper.setLocale(getActivity(), langPref).getResources();
        languagePref.setTitle(localizedResources.getString(R.string.language) + ":");
        languagePref.setSummary(localizedResources.getString(R.string.trad_chinese));
        fontSizePref.setTitle(localizedResources.getString(R.string.font_size));
    }

    public final void applyTitleSize(final int sizeOfFont) {
        // getView() is null before the fragment's view exists and after it is destroyed.
        // findViewById returns the first match in the tree, so only one title and one summary are
        // resized.
        TextView title = getView().findViewById(android.R.id.title);
        TextView description = getView().findViewById(android.R.id.summary);
        title.setTextSize(sizeOfFont);
        description.setTextSize(sizeOfFont);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreatePreferences(...) so a destroyed fragment no longer gets change
        // callbacks.
        PreferenceManager.getDefaultSharedPreferences(getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("type_of_lang")) {
            String langPref;
            String text = sharedPreferences.getString(key, "");
            if (text.equals(getString(R.string.sim_chinese))) langPref = "zh";
            else langPref = "en";
            applyLanguage(langPref);
        } else if (key.equals("size_of_font")) {
            // 32 mirrors the fallback used elsewhere for size_of_font.
            int textSize = sharedPreferences.getInt(key, 32);
            applyTitleSize(textSize);
        }

    }

    /**
     * Static form of applyTitleSize that takes the fragment explicitly.
     */
    public static void applyTitleSizeTo(SettingsList settingsList, int sizeOfFont) {
        settingsList.applyTitleSize(sizeOfFont);
    }

    @Override
    public void onStart() {
        String langPref;
        String setLang = PreferenceManager.getDefaultSharedPreferences(getActivity())
                .getString("type_of_lang", getString(R.string.trad_chinese));
        if ( setLang.equals(getString(R.string.sim_chinese)) ) langPref = "zh";
        else langPref = "en";
        applyLanguage(langPref);

        // The size is read from the slider preference, which holds the stored value.
        int fontSize = fontSizePref.getValue();
        try {
            Handler delayHandler = new Handler();
            // The size is not applied here but 600 ms later, by a task posted to a Handler on the
            // thread running onStart.
            delayHandler.postDelayed(new SettingsListUpdateTask(this, fontSize), 600);
        }catch (NullPointerException e) {
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new SettingsListRefreshTask(this, fontSize), 1000);
        }
        super.onStart();
    }
}
