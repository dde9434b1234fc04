/*
 * Runs every list screen and the reading screen once for each stored ad choice, then checks the
 * AdMob extras on each banner and interstitial request. The "type_of_ads" value is written to the
 * default preferences before any screen starts, so each activity reads it while building its first
 * requests. npaOf pulls the bundle keyed by the AdMobAdapter class name, and assertBanner adds a
 * visibility check.
 */
package android.ancientchinese.chinese;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Each screen's banner shows and loads, and its requests are non-personalized unless chosen. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannersAndInterstitialsAskForNonPersonalizedAdsUnlessPersonalizedWasChosen() {
        for (String choice : new String[] {"npa", "pa"}) {
            Screens.defaults().edit().putString("type_of_ads", choice).commit();
            // Any stored choice other than "pa" counts as non-personalized, so "npa" expects "1"
            // and "pa" expects no npa extra at all.
            String npa = choice.equals("pa") ? null : "1";
            MainActivity main = Screens.start(MainActivity.class, new Intent()).get();
            // The request checked afterwards is the one built for the next interstitial, so it
            // must also follow the stored choice.
            main.enterButton.performClick(); // the shown interstitial closes and the next one loads
            assertEquals(npa, npaOf(main.interstitialAd.a_5.request));
            SupercategoryActivity books = Screens.start(SupercategoryActivity.class, new Intent()).get();
            assertBanner(books.adView, npa);
            assertEquals(npa, npaOf(books.interstitialAd.a_5.request));
            CategoryActivity chapters = Screens.chapters("lunyu", "論語");
            assertBanner(chapters.bannerAd, npa);
            assertEquals(npa, npaOf(chapters.interstitialAd.a_5.request));
            SubcategoryActivity texts = Screens.texts();
            assertBanner(texts.adView, npa);
            assertEquals(npa, npaOf(texts.interstitialAd.a_5.request));
            ContentActivity reading = Screens.reading("xueer1").get();
            assertBanner(reading.adView, npa);
        }
    }

    private static void assertBanner(AdView banner, String npa) {
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(npa, npaOf(banner.request.a));
    }

    private static String npaOf(Bundle request) {
        // Null covers both a missing adapter bundle and a bundle without npa, so a personalized
        // request that carries no extras still matches null.
        Bundle extras = request.getBundle(AdMobAdapter.class.getName());
        return extras == null ? null : extras.getString("npa");
    }
}
