/*
 * Orders search hits by their first element, the match offset, in ascending order. The listener
 * argument is ignored, and equal offsets compare as 0.
 */
package app.browse.search;

import java.util.Comparator;
import java.util.List;

public class SupercategoryResultComparator implements Comparator<List<Integer>> {

    public SupercategoryResultComparator(final SupercategorySearchListener listener) {
    }

    @Override
    public int compare(List<Integer> a, List<Integer> b) {
        return a.get(0).compareTo(b.get(0));
    }

}
