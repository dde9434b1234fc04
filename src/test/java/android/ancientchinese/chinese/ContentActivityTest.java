/*
 * Checks the reading screen: how a text file is rendered, the bookmark toggle and its stored
 * offset, restoring the position after recreation, and in-text search highlighting. Native
 * graphics mode gives the TextView a real layout, so character offsets convert to pixel lines
 * through getLayout. scrollTo moves the scroll view, idles the main looper and fires the
 * scroll-changed dispatch so the activity's listeners see the new position. Bookmarks live in the
 * "pref" file under the text's directory name, and the font size comes from "size_of_font" in the
 * default preferences.
 */
package android.ancientchinese.chinese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentActivityTest {

    /**
     * Expected text of "xueer1": the title line, a blank line, then each paragraph indented by two
     * en spaces.
     */
    private static final String RENDERED = "學而第一 一\n\n\u2002\u2002子曰：「學而時習之，不亦說乎？"
            + "有朋自遠方來，不亦樂乎？人不知而不慍，不亦君子乎？」";

    /**
     * Converts a character offset into the pixel top of its line, the unit getScrollY reports.
     */
    private static int lineTopOf(ContentActivity activity, int offset) {
        Layout layout = activity.contentText.getLayout();
        return layout.getLineTop(layout.getLineForOffset(offset));
    }

    /** Scrolls as a user does; the next frame's draw tells the scroll listeners. */
    private static void scrollTo(ContentActivity activity, int y) {
        activity.scrollView.scrollTo(0, y);
        Screens.idle(Duration.ofMillis(20));
        // The dispatch is invoked reflectively so the activity's scroll listeners run as after a
        // real frame.
        ReflectionHelpers.callInstanceMethod(
                activity.scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    @Test
    public void showsABoldTitleAndIndentedParagraphsAtTheStoredSize() {
        Screens.defaults().edit().putInt("size_of_font", 40).commit();
        ContentActivity activity = Screens.reading("xueer1").get();
        assertEquals("學而第一 一", activity.getTitle().toString());
        Spanned text = (Spanned) activity.contentText.getText();
        assertEquals(RENDERED, text.toString());
        StyleSpan title = text.getSpans(0, 1, StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, title.getStyle());
        assertEquals("學而第一 一".length(), text.getSpanEnd(title));
        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
        // Text size is in pixels; dividing by scaledDensity recovers the stored 40 sp.
        assertEquals(40f, activity.contentText.getTextSize() / scaledDensity, 0.01f);
    }

    @Test
    public void aMissingTextShowsAToast() {
        Screens.reading("missing");
        assertEquals("無法讀取資料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBookmarkStoresTheFirstVisibleOffsetAndReopensThere() {
        ContentActivity activity = Screens.reading("taohuayuan").get();
        scrollTo(activity, 300);
        activity.toggleButton.performClick();
        Layout layout = activity.contentText.getLayout();
        // The bookmark is the start offset of the line at the top of the viewport, not the pixel
        // scroll value, so it survives a layout change.
        int offset = layout.getLineStart(layout.getLineForVertical(300));
        assertTrue(offset > 0);
        assertEquals(offset, Screens.pref().getInt("taohuayuan", -1));

        ContentActivity reopened = Screens.reading("taohuayuan").get();
        // Reopening scrolls so the bookmarked line sits exactly at the top, and the toggle starts
        // checked.
        assertEquals(lineTopOf(reopened, offset), reopened.scrollView.getScrollY());
        assertTrue(reopened.toggleButton.isChecked());
        reopened.toggleButton.performClick();
        // Unchecking removes the key rather than storing a placeholder.
        assertFalse(Screens.pref().contains("taohuayuan"));
    }

    @Test
    public void scrollingKeepsTheToggleCheckedOnlyNearTheBookmark() {
        ContentActivity activity = Screens.reading("taohuayuan").get();
        scrollTo(activity, 300);
        activity.toggleButton.performClick();
        // The toggle stays checked within a fifth of the screen height of the bookmark's line; 60
        // more pixels past that band must uncheck it, and half the band must check it again.
        int tolerance = activity.getResources().getDisplayMetrics().heightPixels / 5;
        int bookmarkTop = lineTopOf(activity, Screens.pref().getInt("taohuayuan", -1));
        scrollTo(activity, bookmarkTop + tolerance + 60);
        assertFalse(activity.toggleButton.isChecked());
        scrollTo(activity, bookmarkTop + tolerance / 2);
        assertTrue(activity.toggleButton.isChecked());
    }

    @Test
    public void rotationKeepsTheReadingPosition() {
        ActivityController<ContentActivity> controller = Screens.reading("taohuayuan");
        scrollTo(controller.get(), 300);
        // The offset, not the pixel scroll, is what must survive recreation, so the check converts
        // it back through the new layout.
        int offset = controller.get().getFirstVisibleOffset();
        controller.recreate();
        // Restoring the position waits for the recreated layout, hence the longer idle.
        Screens.idle(Duration.ofMillis(200));
        ContentActivity rotated = controller.get();
        assertEquals(lineTopOf(rotated, offset), rotated.scrollView.getScrollY());
        assertTrue(rotated.scrollView.getScrollY() > 0);
    }

    @Test
    public void searchHighlightsEachTypedCharacterInTheRenderedText() {
        ContentActivity activity = Screens.reading("xueer1").get();
        activity.searchView.setQuery("子曰", false);
        Spanned text = (Spanned) activity.contentText.getText();
        assertEquals(RENDERED, text.toString());
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        assertEquals(3, spans.length); // 子 twice, 曰 once
        for (BackgroundColorSpan span : spans) {
            // Every highlight covers a single character that appears in the query, not the query
            // as a whole.
            assertTrue("子曰".contains(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))));
        }
        activity.searchView.setQuery("孟", false);
        // A character absent from the text shows the no-result label instead of leaving the text
        // unmarked.
        assertEquals(View.VISIBLE, activity.noResultText.getVisibility());
        assertEquals("沒有結果", activity.noResultText.getText().toString());
        activity.searchView.setQuery("", false);
        text = (Spanned) activity.contentText.getText();
        assertEquals(RENDERED, text.toString());
        // An empty query restores the plain text without any background spans.
        assertEquals(0, text.getSpans(0, text.length(), BackgroundColorSpan.class).length);
    }
}
