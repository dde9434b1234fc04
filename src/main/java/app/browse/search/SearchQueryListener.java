/*
 * Live search over ContentActivity's text. Each change hides noResultText, then either restores
 * the unhighlighted HTML from stringBuilder for an empty query or passes the query's characters to
 * highlightChars. When that returns false, the localized no-result message is shown at the
 * "size_of_font" size. Both callbacks return false, leaving the search view's default handling in
 * place.
 */
package app.browse.search;

import ancientchinese.classic.chinese.R;

import android.ancientchinese.chinese.ContentActivity;
import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ContentActivity activity;

    public SearchQueryListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {


        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        activity.noResultText.setVisibility(View.GONE);

        char[] searchKeyword;
        // A null or empty query rebuilds the text from stringBuilder, dropping earlier highlights.
        if (query == null || query.isEmpty()) {
            activity.contentText.setText(Html.fromHtml(activity.stringBuilder.toString()));
            return false;
        } else
            searchKeyword = query.toCharArray();

        boolean found = activity.highlightChars(activity.stringBuilder, searchKeyword);

        if (!found) {
            activity.noResultText.setVisibility(View.VISIBLE);
            // TextView.setTextSize(float) takes scaled pixels, so the stored value, 32 when unset,
            // is used as sp.
            activity.noResultText.setTextSize(activity.defaultPrefs.getInt("size_of_font", 32));
            activity.noResultText.setText(activity.localizedResources.getString(R.string.no_search_result));
        }

        return false;
    }

}
