// Stand-in for the ads SDK's banner view, which no registry serves. No network: a load keeps
// its request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.b.b.a.a.d_2;

public class AdView extends View {

    /** The request of the loaded banner, null before a load. */
    public d_2 request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request. */
    public void a(d_2 request) {
        this.request = request;
    }
}
