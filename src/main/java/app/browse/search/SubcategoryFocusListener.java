/*
 * Tracks whether SubcategoryActivity's search view has focus. On losing focus it also clears the
 * index-mapping flag, hides the no-result text and calls reloadList, which undoes the filtered
 * state that SubcategorySearchListener sets up.
 */
package app.browse.search;

import android.ancientchinese.chinese.SubcategoryActivity;
import android.view.View;

public class SubcategoryFocusListener implements android.view.View.OnFocusChangeListener {

    public final SubcategoryActivity activity;

    public SubcategoryFocusListener(final SubcategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            SubcategoryActivity.setSearchFocused(this.activity, true);
        } else {
            SubcategoryActivity.setSearchFocused(this.activity,  false);
            SubcategoryActivity.setHasIndexMapping(this.activity,  false);
            this.activity.noResultView.setVisibility(View.GONE);
            this.activity.reloadList();
        }
    }

}
