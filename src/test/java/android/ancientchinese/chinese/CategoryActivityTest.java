/*
 * Drives the chapter list of a book started with a directory and title extra, through Screens, and
 * checks its rows, the intents its taps start and its search. A book with one chapter skips the
 * list, and a missing book file shows a toast. The search cases pin down the quoted-term syntax
 * shared by every list screen: & for all terms, + for any term, and ordering by match offset.
 */
package android.ancientchinese.chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void listsTheChaptersAndATapOpensTheirTexts() {
        CategoryActivity activity = Screens.chapters("lunyu", "論語");
        // Rows come from the "lunyu" book file in the order it lists its chapters.
        assertEquals(Arrays.asList("學而", "為政", "八佾"), Screens.rows(activity.listView));
        Intent texts = Screens.tap(activity.listView, 1);
        assertEquals(SubcategoryActivity.class.getName(), texts.getComponent().getClassName());
        assertEquals("為政", texts.getStringExtra("title"));
        // The chapter's text directories travel as one serializable list, so the texts screen gets
        // them all at once.
        assertEquals(Arrays.asList("weizheng1", "weizheng2"), texts.getSerializableExtra("file_directories"));
        texts = Screens.tap(activity.listView, 2);
        assertEquals(SubcategoryActivity.class.getName(), texts.getComponent().getClassName());
        assertEquals(Arrays.asList("bayi1"), texts.getSerializableExtra("file_directories"));
    }

    @Test
    public void aBookWithOneChapterGoesStraightToItsTexts() {
        CategoryActivity activity = Screens.chapters("mengzi", "孟子");
        // "mengzi" has a single chapter, so the activity starts the texts screen itself and
        // finishes.
        Intent texts = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubcategoryActivity.class.getName(), texts.getComponent().getClassName());
        assertEquals(Arrays.asList("lianghuiwang1", "lianghuiwang2"), texts.getSerializableExtra("file_directories"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMissingBookFileShowsAToast() {
        Screens.chapters("missing", "無");
        // The toast text is English here even though other messages are Chinese.
        assertEquals("Error in loading chapter title", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchFiltersTheChaptersAndATapOpensTheRowShown() {
        CategoryActivity activity = Screens.chapters("lunyu", "論語");
        // Filtering must keep the row-to-chapter mapping, so tapping position 0 in the filtered
        // list opens 為政, not 學而.
        activity.searchView.setQuery("政", false);
        assertEquals(Arrays.asList("為政"), Screens.rows(activity.listView));
        assertEquals("為政", Screens.tap(activity.listView, 0).getStringExtra("title"));
        activity.searchView.setQuery("", false);
        // An empty query restores all three chapters.
        assertEquals(3, activity.listView.getAdapter().getCount());
    }

    /** The search rules, the same on every list screen. */
    @Test
    public void searchModesOrderByMatchOffsetAndReportNoResult() {
        CategoryActivity activity = Screens.chapters("lunyu", "論語");
        // Straight and curly quotes are both accepted around each term.
        assertSearch(activity, "\"學\"&\"而\"", "學而");
        assertSearch(activity, "“學”&“而”", "學而");
        // With +, rows sort by where the first term matches: 為 sits at offset 0 in 為政 and 而 at
        // offset 1 in 學而, so 為政 comes first.
        assertSearch(activity, "\"而\"+\"為\"", "為政", "學而");
        assertSearch(activity, "“而”+“為”", "為政", "學而");
        assertEquals(View.GONE, activity.noResultView.getVisibility());
        // No chapter contains both 學 and 政, so & yields an empty list.
        assertSearch(activity, "\"學\"&\"政\"");
        // A term missing its opening quote makes the whole query match nothing, with & and with +
        // alike.
        assertSearch(activity, "學”&“而");
        assertSearch(activity, "學”+“而");
        // Empty quoted terms match nothing instead of everything.
        assertSearch(activity, "\"\"&\"\"");
        assertEquals(View.VISIBLE, activity.noResultView.getVisibility());
        // The no-result label only appears once a query leaves the list empty.
        assertEquals("沒有結果", activity.noResultView.getText().toString());
    }

    private static void assertSearch(CategoryActivity activity, String query, String... rows) {
        activity.searchView.setQuery(query, false);
        List<String> expected = Arrays.asList(rows);
        // The query doubles as the failure message, so a broken case names itself.
        assertEquals(query, expected, Screens.rows(activity.listView));
    }
}
