package app.browse.search;

import android.ancientchinese.chinese.MainActivity;

import c.b.b.a.a.b_2;
import c.b.b.a.a.d_2;
import c.b.b.a.a.h_2;

public class AdLoadCallback extends b_2 {

    public final MainActivity activity;

    public AdLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        h_2 interstitialAd = MainActivity.getInterstitialAd(activity);
        // A plain request with no extras, so the stored ad choice has no effect here.
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a_5.a(adRequest.a);
    }
}
