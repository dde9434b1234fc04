/*
 * Checks the text list of one chapter started with two text directories: rows show each text's
 * first line, and a tap opens the reading screen with the directory and a 1-based number.
 * Filtering must keep both tied to the row shown, and malformed quoted queries empty the list.
 */
package android.ancientchinese.chinese;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SubcategoryActivityTest {

    @Test
    public void listsFirstLinesAndATapOpensTheText() {
        SubcategoryActivity activity = Screens.texts();
        // Rows are first lines read from the files, not the directory names.
        assertEquals(Arrays.asList("學而第一 一", "學而第一 二"), Screens.rows(activity.listView));
        Intent reading = Screens.tap(activity.listView, 1);
        assertEquals(ContentActivity.class.getName(), reading.getComponent().getClassName());
        assertEquals("xueer2", reading.getStringExtra("directory"));
        // The number sent is the text's position in the full list plus one.
        assertEquals(2, reading.getIntExtra("send_subcat", 0));
    }

    @Test
    public void searchFiltersTheTextsAndATapOpensTheRowShown() {
        SubcategoryActivity activity = Screens.texts();
        activity.searchView.setQuery("二", false);
        assertEquals(Arrays.asList("學而第一 二"), Screens.rows(activity.listView));
        Intent reading = Screens.tap(activity.listView, 0);
        assertEquals("xueer2", reading.getStringExtra("directory"));
        // After filtering, the tapped row at position 0 still sends 2, the text's number in the
        // unfiltered list.
        assertEquals(2, reading.getIntExtra("send_subcat", 0));
        for (String query : new String[] {"二”&“子", "二”+“子", "\"\"&\"\""}) {
            activity.searchView.setQuery(query, false);
            // A term missing its opening quote or empty quoted terms leave no rows.
            assertEquals(query, 0, activity.listView.getAdapter().getCount());
        }
        activity.searchView.setQuery("", false);
        assertEquals(2, activity.listView.getAdapter().getCount());
    }
}
