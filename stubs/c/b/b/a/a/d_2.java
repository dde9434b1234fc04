// Stand-in for the ads SDK's ad request, which no registry serves. No network.
package c.b.b.a.a;

import android.os.Bundle;

public class d_2 {

    /** The request's network extras, one Bundle per adapter class name. */
    public final Bundle a;

    d_2(Bundle networkExtras) {
        a = networkExtras;
    }

    /** Builds a request. */
    public static class a_2 {
        private final Bundle networkExtras = new Bundle();

        public a_2 a(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public d_2 a() {
            return new d_2(networkExtras);
        }
    }
}
