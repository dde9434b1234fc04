/*
 * Copies the search view's focus into ContentActivity through setSearchFocused, and hides
 * noResultText whenever focus is lost, so the no-result message never outlasts the search.
 */
package app.browse.search;

import android.ancientchinese.chinese.ContentActivity;
import android.view.View;

public class SearchFocusListener implements View.OnFocusChangeListener {
    public final ContentActivity activity;

    public SearchFocusListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            ContentActivity.setSearchFocused(activity, true);
        } else {
            ContentActivity.setSearchFocused(activity, false);
            activity.noResultText.setVisibility(View.GONE);
        }
    }
}
