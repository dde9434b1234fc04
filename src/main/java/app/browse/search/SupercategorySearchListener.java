/*
 * Filters the titles held in the static AppStore.titles live as the search text changes. A
 * non-empty query becomes keywords and a mode, every title is tested, and each hit becomes a pair
 * [offset, title index] in the activity's indexPairs. The pairs are sorted by offset, the matching
 * titles go to showList, and the index-mapping flag is set to true. An empty query calls
 * reloadList and clears the flag.
 */
package app.browse.search;

import ancientchinese.classic.chinese.R;

import android.ancientchinese.chinese.SupercategoryActivity;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SupercategorySearchListener implements SearchView.OnQueryTextListener {

    public final SupercategoryActivity activity;

    public SupercategorySearchListener(final SupercategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        this.activity.noResultView.setVisibility(View.GONE);
        if (query != null && !query.isEmpty()) {
            // A new list replaces the previous search's pairs, so no earlier hit carries over.
            this.activity.indexPairs = new ArrayList<>();
            final List<String> keywords = new ArrayList<>();
            // 0: plain query, 1: all quoted keywords ("&"), 2: any quoted keyword ("+")
            final int filterType;
            // The quote style picks the mode. For example, "a"&"b" keeps the text between the
            // first and last quote, a"&"b, and splits it into [a, b]. ASCII quotes are checked
            // before curly ones, and "&" before "+". A curly form counts only with a “ before its
            // last ”.
            if (query.contains("\"&\"")) {
                keywords.addAll(Arrays.asList(query.substring(query.indexOf("\"") + 1, query.lastIndexOf("\"")).split("\"&\"")));
                filterType = 1;
            } else if (query.contains("”&“") && query.indexOf("“") < query.lastIndexOf("”")) {
                keywords.addAll(Arrays.asList(query.substring(query.indexOf("“") + 1, query.lastIndexOf("”")).split("”&“")));
                filterType = 1;
            } else if (query.contains("\"+\"")) {
                keywords.addAll(Arrays.asList(query.substring(query.indexOf("\"") + 1, query.lastIndexOf("\"")).split("\"\\+\"")));
                filterType = 2;
            } else if (query.contains("”+“") && query.indexOf("“") < query.lastIndexOf("”")) {
                keywords.addAll(Arrays.asList(query.substring(query.indexOf("“") + 1, query.lastIndexOf("”")).split("”\\+“")));
                filterType = 2;
            } else {
                keywords.add(query);
                filterType = 0;
            }
            // The pairs hold positions in AppStore.titles, so they only stay meaningful while that
            // list keeps its order.
            for (int m = 0; m < AppStore.titles.size(); m++) {
                List<Integer> indexPair = null;
                boolean pass = true;
                for (final String keyword : keywords) {
                    if (!pass) {
                        break;
                    }
                    // For example, in mode 2 with keywords [b, a] and the title "cab", b matches
                    // first at offset 2, which gives [2, m], and the loop stops. The rank comes
                    // from the first matching keyword in keyword order, not from the earliest
                    // match in the title.
                    final int index = AppStore.titles.get(m).indexOf(keyword);
                    if (index >= 0) {
                        // Modes 0 and 2 record the hit and fall through to pass = false, which
                        // ends the keyword loop on its next turn.
                        if (filterType == 0 || filterType == 2) {
                            indexPair = new ArrayList<>();
                            indexPair.add(index);
                            indexPair.add(m);
                        } else {
                            // In mode 1 a found keyword only moves on, since every keyword must
                            // still be checked.
                            continue;
                        }
                    } else if (filterType != 1) {
                        // In modes 0 and 2 a missing keyword is skipped so a later one can still
                        // match; in mode 1 the miss falls through and fails the title.
                        continue;
                    }
                    pass = false;
                }
                // A title that passes mode 1 is ranked by where the first keyword appears; with
                // no keyword nothing passes.
                if (pass && filterType == 1 && !keywords.isEmpty()) {
                    indexPair = new ArrayList<>();
                    indexPair.add(AppStore.titles.get(m).indexOf(keywords.get(0)));
                    indexPair.add(m);
                }
                if (indexPair != null) {
                    this.activity.indexPairs.add(indexPair);
                }
            }
            // Collections.sort is stable, so titles with equal offsets keep their index order.
            Collections.sort(this.activity.indexPairs, new SupercategoryResultComparator(this));
            final List<String> resultLines = new ArrayList<>();
            for (int m = 0; m < this.activity.indexPairs.size(); m++) {
                // Row i of the shown list is AppStore.titles[indexPairs[i][1]], so indexPairs maps
                // each shown row back to its title index.
                resultLines.add(AppStore.titles.get(this.activity.indexPairs.get(m).get(1)));
            }
            this.activity.showList(resultLines);
            SupercategoryActivity.setHasIndexMapping(this.activity, true);
            // The no-result text takes the size_of_font preference, or 32 when it is unset, and it
            // is hidden again at the start of the next change.
            if (resultLines.isEmpty()) {
                this.activity.noResultView.setVisibility(View.VISIBLE);
                this.activity.noResultView.setTextSize(this.activity.defaultPrefs.getInt("size_of_font", 32));
                this.activity.noResultView.setText(this.activity.localizedResources.getString(R.string.no_search_result));
            }
        } else {
            // indexPairs keeps its last contents here; only the flag is cleared.
            this.activity.reloadList();
            SupercategoryActivity.setHasIndexMapping(this.activity, false);
        }
        // Returning false from both callbacks leaves the SearchView's own default handling in
        // place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        return false;
    }

}
