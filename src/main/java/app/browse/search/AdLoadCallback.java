/*
 * When a() is invoked, builds a request and passes its a field to a_5.a of MainActivity's stored
 * interstitialAd. Only a "type_of_ads" value of "pa" gives a request without extras. MainActivity
 * must already hold an ad here, since the value is used without a null check.
 */
package app.browse.search;

import android.ancientchinese.chinese.MainActivity;
import android.os.Bundle;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdLoadCallback extends b_2 {

    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        h_2 interstitialAd = MainActivity.getInterstitialAd(activity);
        // Only "pa" gives a plain request; anything else, including the "none" default, adds
        // "npa"="1".
        d_2 adRequest;
        if (activity.defaultPrefs.getString("type_of_ads", "none").equals("pa")) {
            adRequest = new d_2.a_2().a();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new d_2.a_2().a(AdMobAdapter.class, extras).a();
        }
        interstitialAd.a_5.a(adRequest.a);
    }
}
