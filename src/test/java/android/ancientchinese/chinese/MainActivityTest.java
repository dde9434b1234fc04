/*
 * Covers the start screen: first-run defaults, language and font size from the default
 * preferences, the ad consent dialog, and the privacy and enter buttons. First run is detected
 * through "first_run" in the "pref" file and writes "size_of_font" and "type_of_lang" to the
 * default preferences. The consent answer is stored as "type_of_ads" and then shapes the
 * interstitial request. Screens.start idles long enough for the delayed ad loaders, so requests
 * can be read right after start.
 */
package android.ancientchinese.chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Screens.start(MainActivity.class, new Intent()).get();
    }

    private static float textSizeSp(MainActivity activity) {
        // Converts the button's pixel size back to sp so it can be compared with the stored font
        // size.
        return activity.enterButton.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void firstRunStoresDefaultsAndLabelsFollowTheAppLanguage() {
        MainActivity activity = start();
        assertEquals(32, Screens.defaults().getInt("size_of_font", 0));
        assertEquals("繁體中文", Screens.defaults().getString("type_of_lang", null));
        assertFalse(Screens.pref().getBoolean("first_run", true));
        assertEquals("古文閱讀", activity.getTitle().toString());
        assertEquals("版本 1.0", activity.versionText.getText().toString());
        assertEquals("進入", activity.enterButton.getText().toString());
        assertEquals("隱私權政策", activity.privacyPolicyButton.getText().toString());
        assertEquals(32f, textSizeSp(activity), 0.01f);

        // Restarting after changing the stored language and size must relabel the screen and
        // resize its buttons, showing both are read at start.
        Screens.defaults().edit().putString("type_of_lang", "简体中文").putInt("size_of_font", 40).commit();
        activity = start();
        assertEquals("古文阅读", activity.getTitle().toString());
        assertEquals("进入", activity.enterButton.getText().toString());
        assertEquals("隐私权政策", activity.privacyPolicyButton.getText().toString());
        assertEquals(40f, textSizeSp(activity), 0.01f);
    }

    @Test
    public void firstRunPicksSimplifiedOnlyForAHansLocale() {
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.forLanguageTag("zh-Hans-CN"));
            start();
            assertEquals("简体中文", Screens.defaults().getString("type_of_lang", null));
            // Clearing only the pref file makes the next start a first run again; that run
            // overwrites type_of_lang even though it is already stored.
            Screens.pref().edit().clear().commit();
            // A zh-TW locale is not Hans, so traditional is picked.
            Locale.setDefault(Locale.forLanguageTag("zh-TW"));
            start();
            assertEquals("繁體中文", Screens.defaults().getString("type_of_lang", null));
        } finally {
            // The JVM default locale is global, so it is restored to keep other tests unaffected.
            Locale.setDefault(device);
        }
    }

    @Test
    public void theConsentDialogStoresTheChoiceAndIsNotAskedAgain() {
        MainActivity activity = start();
        // Before the user answers, requests are non-personalized.
        assertEquals("1", activity.interstitialAd.a_5.request.getBundle(AdMobAdapter.class.getName()).getString("npa"));
        choose(DialogInterface.BUTTON_POSITIVE);
        assertEquals("pa", Screens.defaults().getString("type_of_ads", null));
        int shown = ShadowDialog.getShownDialogs().size();
        activity = start();
        // No new dialog appears once a choice is stored.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // A personalized request carries no extras at all.
        assertTrue(activity.interstitialAd.a_5.request.isEmpty());

        // Removing the stored choice makes the dialog ask again on the next start.
        Screens.defaults().edit().remove("type_of_ads").commit();
        start();
        choose(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("npa", Screens.defaults().getString("type_of_ads", null));
    }

    private static void choose(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // The dialog's dismissal runs on the looper, so a short idle is needed before checking it
        // closed.
        Screens.idle(Duration.ofMillis(10));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePrivacyButtonOpensThePrivacyPage() {
        MainActivity activity = start();
        activity.privacyPolicyButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://developer.example/privacy"), intent.getData());
    }

    @Test
    public void enterOpensTheBookListAndShowsTheLoadedInterstitial() {
        MainActivity activity = start();
        activity.enterButton.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupercategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The interstitial reports its showing with one log line under the "Ads" tag.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
