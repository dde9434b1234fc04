/*
 * Callback whose constructor and a(b_2) method both do nothing; the MainActivity argument is not
 * stored.
 */
package app.browse.search;

import android.ancientchinese.chinese.MainActivity;

import c.b.b.a.a.e.b_2;
import c.b.b.a.a.e.c_2;

public class EmptyAdListener implements c_2 {

    public EmptyAdListener(MainActivity activity) {
    }

    @Override
    public void a(b_2 initializationStatus) {
    }
}
