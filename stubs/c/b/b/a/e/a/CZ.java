// Stand-in for the ads SDK's initializer, which no registry serves. No network: initialization
// completes at once.
package c.b.b.a.e.a;

import android.content.Context;

import c.b.b.a.a.e.b_2;
import c.b.b.a.a.e.c_2;

public class CZ {

    private static final CZ instance = new CZ();

    public static CZ a() {
        return instance;
    }

    public void a(Context context, String appId, Object settings, c_2 listener) {
        if (listener != null) listener.a(new b_2());
    }
}
