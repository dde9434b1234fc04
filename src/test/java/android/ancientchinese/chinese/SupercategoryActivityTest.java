/*
 * Checks the top-level list built from the titles in db.csv: a tap opens an article straight into
 * the reading screen or a book into its chapter list, search filters the rows, and list taps count
 * toward the interstitial. The shared static tap counter in AppStore is reset before counting so
 * earlier taps in the run don't shift when the ad shows.
 */
package android.ancientchinese.chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.browse.search.AppStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SupercategoryActivityTest {

    private SupercategoryActivity start() {
        return Screens.start(SupercategoryActivity.class, new Intent()).get();
    }

    @Test
    public void listsTheTitlesOfDbCsv() {
        // Rows follow the line order of db.csv.
        assertEquals(Arrays.asList("桃花源記", "論語", "孟子"), Screens.rows(start().listView));
    }

    @Test
    public void tapOpensAnArticleToReadOrABooksChapters() {
        SupercategoryActivity activity = start();
        Intent article = Screens.tap(activity.listView, 0);
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("taohuayuan", article.getStringExtra("directory"));
        // An article sends "send_cat" 1 and no title; a book goes to its chapter list with its
        // title.
        assertEquals(1, article.getIntExtra("send_cat", 0));
        Intent book = Screens.tap(activity.listView, 1);
        assertEquals(CategoryActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("lunyu", book.getStringExtra("directory"));
        assertEquals("論語", book.getStringExtra("title"));
    }

    @Test
    public void searchFiltersTheListAndATapOpensTheRowShown() {
        SupercategoryActivity activity = start();
        activity.searchView.setQuery("孟", false);
        assertEquals(Arrays.asList("孟子"), Screens.rows(activity.listView));
        // The filtered row at position 0 still opens mengzi.
        assertEquals("mengzi", Screens.tap(activity.listView, 0).getStringExtra("directory"));
        // A term missing its opening quote or empty quoted terms leave no rows.
        for (String query : new String[] {"孟”&“子", "孟”+“子", "\"\"&\"\""}) {
            activity.searchView.setQuery(query, false);
            assertEquals(query, 0, activity.listView.getAdapter().getCount());
        }
        activity.searchView.setQuery("", false);
        assertEquals(3, activity.listView.getAdapter().getCount());
        activity.searchView.setIconified(false);
        activity.searchView.setQuery("孟", false);
        activity.searchView.clearFocus();
        // Typing into an opened search view and then clearing focus brings back all three rows, so
        // position 1 is lunyu again.
        assertEquals(3, activity.listView.getAdapter().getCount());
        assertEquals("lunyu", Screens.tap(activity.listView, 1).getStringExtra("directory"));
    }

    @Test
    public void everyFourthListTapShowsTheInterstitial() {
        SupercategoryActivity activity = start();
        // The counter is static and survives between tests, so it is reset to count from zero.
        AppStore.counter = 0;
        for (int i = 0; i < 3; i++) Screens.tap(activity.listView, 1);
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
        Screens.tap(activity.listView, 1);
        // Three taps show nothing; the fourth logs exactly one showing.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }
}
