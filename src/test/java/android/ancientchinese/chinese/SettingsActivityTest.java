/*
 * Checks the settings screen and how it reaches the others: the settings menu item on every
 * screen, the language list relabelling settings and the screens behind it, the font size slider
 * resizing buttons and preference rows, and the back, feedback and share buttons. Language and
 * size live in the default preferences, so a change made here is read by any screen started or
 * restarted later. The preference list is the SettingsList fragment found by R.id.settings_list,
 * and start idles past the delayed row resize before anything is measured.
 */
package android.ancientchinese.chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.preference.ListPreference;

import ancientchinese.classic.chinese.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity start() {
        SettingsActivity activity = Screens.start(SettingsActivity.class, new Intent()).get();
        Screens.idle(Duration.ofMillis(600)); // the list resizes its rows 600 ms after start
        return activity;
    }

    private static SettingsList list(SettingsActivity activity) {
        // The list is a fragment inside the activity, so its preferences and rows are reached
        // through the fragment manager.
        return (SettingsList) activity.getSupportFragmentManager().findFragmentById(R.id.settings_list);
    }

    private static float sp(TextView view) {
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    private static TextView listRow(SettingsActivity activity, int id) {
        return list(activity).getView().findViewById(id);
    }

    @Test
    public void theSettingsMenuItemOpensSettingsInTheAppLanguage() {
        // Marking first run done keeps MainActivity from overwriting the stored language with a
        // device-based one.
        Screens.pref().edit().putBoolean("first_run", false).commit();
        Screens.defaults().edit().putString("type_of_lang", "简体中文").commit();
        MainActivity main = Screens.start(MainActivity.class, new Intent()).get();
        assertOpensSettings(main, main.settingsItem, R.id.action_settings);
        SupercategoryActivity books = Screens.start(SupercategoryActivity.class, new Intent()).get();
        assertOpensSettings(books, books.settingsItem, R.id.action_settings_supercategory);
        CategoryActivity chapters = Screens.chapters("lunyu", "論語");
        assertOpensSettings(chapters, chapters.settingsMenuItem, R.id.action_settings_category);
        SubcategoryActivity texts = Screens.texts();
        assertOpensSettings(texts, texts.settingsItem, R.id.action_settings_subcategory);
        ContentActivity reading = Screens.reading("xueer1").get();
        assertOpensSettings(reading, reading.actionSettingsItem, R.id.action_settings_content);
        // The settings screen itself must also open in the stored language.
        assertEquals("设置", start().getTitle().toString());
    }

    private static void assertOpensSettings(Activity activity, MenuItem item, int id) {
        assertEquals("设置", item.getTitle().toString());
        // Clicking goes through the activity's own menu handler, using each screen's distinct item
        // id.
        shadowOf(activity).clickMenuItem(id);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void theLanguageListRelabelsSettingsAndTheOtherScreens() {
        Screens.defaults().edit().putString("type_of_lang", "简体中文").commit();
        ActivityController<SupercategoryActivity> books = Screens.start(SupercategoryActivity.class, new Intent());
        assertEquals("古文阅读", books.get().getTitle().toString());
        // The book list is stopped, not destroyed, so its relabelling on return can be checked.
        books.pause().stop();
        SettingsActivity activity = start();
        SettingsList list = list(activity);
        assertEquals("语言:", list.languagePref.getTitle().toString());
        assertEquals("字体大小", list.fontSizePref.getTitle().toString());

        ((ListPreference) list.languagePref).setValue("繁體中文");
        // Changing the list value relabels the settings screen at once, without a restart.
        assertEquals("設定", activity.getTitle().toString());
        assertEquals("意見回饋", activity.feedbackButton.getText().toString());
        assertEquals("語言:", list.languagePref.getTitle().toString());
        assertEquals("字體大小", list.fontSizePref.getTitle().toString());
        // Returning to the stopped book list must pick up the new language.
        books.restart().start().resume();
        assertEquals("古文閱讀", books.get().getTitle().toString());
    }

    @Test
    public void theFontSizeSliderResizesTheButtonsAndTheList() {
        // Without this, starting MainActivity below would run first-run setup and reset the size
        // to 32.
        Screens.pref().edit().putBoolean("first_run", false).commit();
        Screens.defaults().edit().putInt("size_of_font", 40).commit();
        SettingsActivity activity = start();
        SettingsList list = list(activity);
        // The slider's range is fixed at 12 to 60 sp.
        assertEquals(12, list.fontSizePref.getMin());
        assertEquals(60, list.fontSizePref.getMax());
        assertEquals(40f, sp(activity.backButton), 0.01f);
        assertEquals(40f, sp(listRow(activity, android.R.id.title)), 0.01f);

        // Every button and both preference row texts follow the new size right away.
        list.fontSizePref.setValue(48);
        for (TextView view : new TextView[] {activity.backButton, activity.feedbackButton, activity.shareButton,
                listRow(activity, android.R.id.title), listRow(activity, android.R.id.summary)}) {
            assertEquals(48f, sp(view), 0.01f);
        }
        MainActivity main = Screens.start(MainActivity.class, new Intent()).get();
        // The size is saved where other screens read it.
        assertEquals(48f, sp(main.enterButton), 0.01f);
    }

    @Test
    public void backFeedbackAndShareButtons() {
        SettingsActivity activity = start();
        activity.feedbackButton.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("https://developer.example"), page.getData());
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share starts a chooser; the actual send intent is wrapped inside it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("古文閱讀", share.getStringExtra(Intent.EXTRA_TEXT));
        activity.backButton.performClick();
        // Back only finishes the activity; no other screen is started.
        assertTrue(activity.isFinishing());
    }
}
