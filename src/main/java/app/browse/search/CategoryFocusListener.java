/*
 * Keeps CategoryActivity's search-focus flag in step with the search view's focus. Losing focus
 * also clears the indexed flag, hides the no-result text and calls refreshList, which undoes the
 * filtered state that CategorySearchListener sets up.
 */
package app.browse.search;

import android.ancientchinese.chinese.CategoryActivity;
import android.view.View;

public class CategoryFocusListener implements android.view.View.OnFocusChangeListener {

    public final CategoryActivity activity;

    public CategoryFocusListener(final CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            CategoryActivity.setSearchFocused(this.activity, true);
        } else {
            CategoryActivity.setSearchFocused(this.activity, false);
            CategoryActivity.setIndexed(this.activity, false);
            this.activity.noResultView.setVisibility(View.GONE);
            this.activity.refreshList();
        }
    }

}
