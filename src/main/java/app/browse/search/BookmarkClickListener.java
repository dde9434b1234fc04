/*
 * Reads toggleButton's state on click. When checked, stores the offset from firstVisibleOffsetOf
 * through saveScrollPosition; when unchecked, clears the stored position through
 * clearSavedPositionOf. ScrollBookmarkListener later compares against this stored offset.
 */
package app.browse.search;

import android.ancientchinese.chinese.ContentActivity;
import android.util.Log;
import android.view.View;

public class BookmarkClickListener implements View.OnClickListener {
    public final ContentActivity activity;

    public BookmarkClickListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Log.i("debug", String.valueOf(activity.toggleButton.isChecked()));
        if (activity.toggleButton.isChecked()) {
            ContentActivity.saveScrollPosition(activity, ContentActivity.firstVisibleOffsetOf(activity));
        } else {
            ContentActivity.clearSavedPositionOf(activity);
        }

    }
}
