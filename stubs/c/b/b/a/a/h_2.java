// Stand-in for the ads SDK's interstitial ad, which no registry serves. No network: a load
// keeps its request and succeeds at once; show logs and closes the ad, calling the listener.
package c.b.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class h_2 {

    public final Interstitial a_5 = new Interstitial();

    public h_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        a_5.adUnitId = adUnitId;
    }

    /** Sets the listener told when the ad closes. */
    public void a(b_2 listener) {
        a_5.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return a_5.request != null;
    }

    public static class Interstitial {
        public String adUnitId;
        public b_2 listener;
        /** The request of the loaded ad, null when none is loaded. */
        public Bundle request;

        /** Loads an ad for the request's network extras. */
        public void a(Bundle request) {
            this.request = request;
        }

        /** Shows the loaded ad; it closes at once. */
        public void c() {
            Log.i("Ads", "interstitial " + adUnitId + " shown");
            request = null;
            if (listener != null) listener.a();
        }
    }
}
