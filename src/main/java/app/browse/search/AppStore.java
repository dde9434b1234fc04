/*
 * Static state shared by every activity in the process: three lists and the counter behind
 * shouldShowInterstitial.
 */
package app.browse.search;

import android.ancientchinese.chinese.SupercategoryActivity;

import java.util.ArrayList;
import java.util.List;

public class AppStore {
    public static List<String> titles = new ArrayList<>();
    public static List<SupercategoryActivity.ItemKind> categories = new ArrayList<>();
    public static List<String> names = new ArrayList<>();

    /**
     * Starts at 0, so calls 4, 8, 12 and so on return true; any code writing this public field
     * shifts when the next true comes.
     */
    public static int counter = 0;

    // true on every fourth call
    public static boolean shouldShowInterstitial() {
        counter++;
        if (counter >= 4) {
            counter = 0;
            return true;
        } else
            return false;
    }
}
