/*
 * On every scroll change, checks ContentActivity's toggleButton when the first visible line lies
 * near the saved position, and unchecks it otherwise. The saved offset is read from prefs under
 * the key returned by getDirectory. Both offsets are turned into line-top pixels by
 * firstVisibleLineTopAt before comparing.
 */
package app.browse.search;

import android.ancientchinese.chinese.ContentActivity;
import android.util.Log;
import android.view.ViewTreeObserver;

public class ScrollBookmarkListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ContentActivity activity;
    public ScrollBookmarkListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {

        int windowHeight = activity.displayMetrics.heightPixels;
        // A fifth of the screen height: with heightPixels 1920 the tolerance is 384, so line tops
        // within 384 pixels of the saved one count as matching.
        int scrollTolerance = (int) (0.2 * windowHeight);
        Log.i("debug", "bookmark " + String.valueOf(activity.toggleButton == null));
        Log.i("debug", String.valueOf(ContentActivity.firstVisibleOffsetOf(activity)) + " " + String.valueOf(activity.prefs.getInt(ContentActivity.getDirectory(activity), -999)));

        // Nothing changes while toggleButton is still null.
        if (activity.toggleButton != null) {
            int scrollBookmarkPosition = activity.prefs.getInt(ContentActivity.getDirectory(activity), -1);

            // A missing key reads as -1, so any negative value means no saved position and leaves
            // the toggle unchecked.
            if (scrollBookmarkPosition >= 0) {

                int target = ContentActivity.firstVisibleLineTopAt(activity, scrollBookmarkPosition);
                Log.i("debug", "inside " + String.valueOf(scrollBookmarkPosition));

                // the bookmark is shown as set while the current line is within the tolerance of the saved one
                if (ContentActivity.firstVisibleLineTopAt(activity, ContentActivity.firstVisibleOffsetOf(activity)) <= target + scrollTolerance && ContentActivity.firstVisibleLineTopAt(activity, ContentActivity.firstVisibleOffsetOf(activity)) >= target - scrollTolerance)
                    activity.toggleButton.setChecked(true);
                else
                    activity.toggleButton.setChecked(false);

            } else
                activity.toggleButton.setChecked(false);

        }

    }
}
