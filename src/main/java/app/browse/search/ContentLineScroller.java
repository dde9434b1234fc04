/*
 * Scrolls ContentActivity's scrollView so that the line holding a given character offset of
 * contentText sits at the top of the view.
 */
package app.browse.search;

import android.ancientchinese.chinese.ContentActivity;

public class ContentLineScroller implements Runnable {

    public final ContentActivity activity;
    public final int offset;

    public ContentLineScroller(final ContentActivity activity, final int charOffset) {
        this.activity = activity;
        this.offset = charOffset;
    }

    @Override
    public void run() {
        // getLayout is null until contentText has been laid out, so this has to run after layout.
        // For example, an offset on a line whose top is 300 px scrolls to y = 300.
        final int line = this.activity.contentText.getLayout().getLineForOffset(this.offset);
        final int scrollLine = this.activity.contentText.getLayout().getLineTop(line);
        this.activity.scrollView.scrollTo(0, scrollLine);
    }

}
