/*
 * When run, finds the ad_banner_content view, stores it on ContentActivity through setAdView,
 * makes it visible and hands it a request. The request is plain when "type_of_ads" is "pa" and
 * otherwise carries "npa"="1" extras. It touches views, so it must run on the main thread after
 * the content view is set.
 */
package app.browse.search;

import ancientchinese.classic.chinese.R;

import android.ancientchinese.chinese.ContentActivity;
import android.os.Bundle;
import android.view.View;

import c.b.b.a.a.d_2;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdLoader implements Runnable {
    public final ContentActivity activity;

    public AdLoader(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        ContentActivity.setAdView(activity, activity.findViewById(R.id.ad_banner_content));

        ContentActivity.getAdView(activity).setVisibility(View.VISIBLE);

        d_2 adRequest;
        if (activity.defaultPrefs.getString("type_of_ads", "none").equals("pa"))
            adRequest = new d_2.a_2().a();
        else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");

            d_2.a_2 builder = new d_2.a_2();
            builder.a(AdMobAdapter.class, extras);
            adRequest = builder.a();

        }
        ContentActivity.getAdView(activity).a(adRequest);
    }
}
