/*
 * On click, starts SupercategoryActivity, then calls a_5.c() on MainActivity's interstitialAd when
 * one is held and its a() returns true. Unlike CategoryActivity, this path never consults
 * AppStore's counter. It then logs the ad_app_id and fullpage_ad_unit_id string resources.
 */
package app.browse.search;

import ancientchinese.classic.chinese.R;

import android.ancientchinese.chinese.MainActivity;
import android.ancientchinese.chinese.SupercategoryActivity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public class SupercategoryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public SupercategoryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.startActivity(new Intent(activity.getApplicationContext(), SupercategoryActivity.class));

        if (MainActivity.getInterstitialAd(activity) != null) {
            if (MainActivity.getInterstitialAd(activity).a()) {
                MainActivity.getInterstitialAd(activity).a_5.c();
            }
        }

        Log.i("debug", activity.getString(R.string.ad_app_id));
        Log.i("debug", activity.getString(R.string.fullpage_ad_unit_id));

    }
}
