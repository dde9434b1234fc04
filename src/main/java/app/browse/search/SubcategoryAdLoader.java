/*
 * Sets up the subcategory screen's banner view, found by ad_banner_subcategory, and a second
 * object stored through setInterstitialAd, then sends each a request shaped by the type_of_ads
 * preference. It changes views, so it has to run on the main thread after the layout is inflated.
 * Each getter reads what the setter just before it stored. SubcategoryFullPageAdListener is
 * attached here and builds later requests the same way.
 */
package app.browse.search;

import ancientchinese.classic.chinese.R;

import android.ancientchinese.chinese.SubcategoryActivity;
import android.os.Bundle;
import android.view.View;

import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;

import com.google.ads.mediation.admob.AdMobAdapter;

public class SubcategoryAdLoader implements Runnable {

    public final SubcategoryActivity activity;

    public SubcategoryAdLoader(final SubcategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SubcategoryActivity.setAdView(this.activity, this.activity.findViewById(R.id.ad_banner_subcategory));
        SubcategoryActivity.getAdView(this.activity).setVisibility(View.VISIBLE);
        SubcategoryActivity.setInterstitialAd(this.activity, new h_2(this.activity.getApplicationContext()));
        SubcategoryActivity.getInterstitialAd(this.activity).a(this.activity.getString(R.string.fullpage_ad_unit_id));
        SubcategoryActivity.getInterstitialAd(this.activity).a(new SubcategoryFullPageAdListener(this));
        final d_2 bannerAdRequest;
        // Only the exact value "pa" gives a plain request; the default "none", a missing key or
        // any other value adds the AdMob npa extra set to "1".
        if (this.activity.defaultPrefs.getString("type_of_ads", "none").equals("pa")) {
            bannerAdRequest = new d_2.a_2().a();
        } else {
            final Bundle extras = new Bundle();
            extras.putString("npa", "1");
            final d_2.a_2 bannerAdRequestBuilder = new d_2.a_2();
            bannerAdRequestBuilder.a(AdMobAdapter.class, extras);
            bannerAdRequest = bannerAdRequestBuilder.a();
        }
        SubcategoryActivity.getAdView(this.activity).a(bannerAdRequest);
        // The second object gets the a field of this same banner request, so both follow one
        // reading of the preference.
        SubcategoryActivity.getInterstitialAd(this.activity).a_5.a(bannerAdRequest.a);
    }

}
