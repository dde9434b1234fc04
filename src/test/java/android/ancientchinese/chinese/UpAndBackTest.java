/*
 * Opens the search view on each list screen and on the reading screen, then presses Back or Up
 * twice: the first press must only iconify the search view, the second must finish the screen.
 * Both ways of leaving run through the same check, once per boolean.
 */
package android.ancientchinese.chinese;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** On a phone, Up and Back first iconify an open search view, then leave the screen. */
@RunWith(RobolectricTestRunner.class)
public class UpAndBackTest {

    @Test
    public void upAndBackIconifyAnOpenSearchViewBeforeLeaving() {
        for (boolean up : new boolean[] {false, true}) {
            SupercategoryActivity books = Screens.start(SupercategoryActivity.class, new Intent()).get();
            check(books, books.searchView, up);
            CategoryActivity chapters = Screens.chapters("lunyu", "論語");
            check(chapters, chapters.searchView, up);
            SubcategoryActivity texts = Screens.texts();
            check(texts, texts.searchView, up);
            ContentActivity reading = Screens.reading("xueer1").get();
            check(reading, reading.searchView, up);
        }
    }

    private static void check(Activity activity, SearchView searchView, boolean up) {
        // Opening the search view sets up the state that the first press must undo.
        searchView.setIconified(false);
        leave(activity, up);
        assertTrue(searchView.isIconified());
        // The first press is consumed by the search view, so the screen stays.
        assertFalse(activity.isFinishing());
        leave(activity, up);
        assertTrue(activity.isFinishing());
    }

    private static void leave(Activity activity, boolean up) {
        // Up is the home menu item, delivered through the activity's menu handler.
        if (up) shadowOf(activity).clickMenuItem(android.R.id.home);
        else activity.onBackPressed();
    }
}
