/*
 * Tracks whether SupercategoryActivity's search view has focus. On losing focus it also clears the
 * index-mapping flag, hides the no-result text and calls reloadList, which undoes the filtered
 * state that SupercategorySearchListener sets up.
 */
package app.browse.search;

import android.ancientchinese.chinese.SupercategoryActivity;
import android.view.View;

public class SupercategoryFocusListener implements android.view.View.OnFocusChangeListener {

    public final SupercategoryActivity activity;

    public SupercategoryFocusListener(SupercategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            SupercategoryActivity.setSearchFocused(this.activity, true);
        } else {
            SupercategoryActivity.setSearchFocused(this.activity, false);
            SupercategoryActivity.setHasIndexMapping(this.activity, false);
            this.activity.noResultView.setVisibility(View.GONE);
            this.activity.reloadList();
        }
    }

}
