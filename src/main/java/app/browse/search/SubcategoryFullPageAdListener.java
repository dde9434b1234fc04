/*
 * Whenever its a() is invoked, builds a fresh request with the same type_of_ads check as
 * SubcategoryAdLoader and hands its a field to the object getInterstitialAd returns. It reaches
 * the activity through its loader. SubcategoryAdLoader.run stores that object before it attaches
 * this listener.
 */
package app.browse.search;

import android.ancientchinese.chinese.SubcategoryActivity;
import android.os.Bundle;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;

import com.google.ads.mediation.admob.AdMobAdapter;

public class SubcategoryFullPageAdListener extends b_2 {

    public final SubcategoryAdLoader loader;

    public SubcategoryFullPageAdListener(final SubcategoryAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void a() {
        final h_2 subcategoryInterstitialAd = SubcategoryActivity.getInterstitialAd(this.loader.activity);
        final d_2 fullPageAdRequest;
        if (this.loader.activity.defaultPrefs.getString("type_of_ads", "none").equals("pa")) {
            fullPageAdRequest = new d_2.a_2().a();
        } else {
            final Bundle extras = new Bundle();
            extras.putString("npa", "1");
            final d_2.a_2 fullPageAdRequestBuilder = new d_2.a_2();
            fullPageAdRequestBuilder.a(AdMobAdapter.class, extras);
            fullPageAdRequest = fullPageAdRequestBuilder.a();
        }
        subcategoryInterstitialAd.a_5.a(fullPageAdRequest.a);
    }

}
