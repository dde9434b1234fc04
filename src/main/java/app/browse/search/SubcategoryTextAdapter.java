/*
 * Shows strings in a list using the given row layout. Each time a row is bound, it sets the text
 * size, a wrap-content height and padding on the TextView with id android.R.id.text1. The activity
 * argument is neither stored nor used.
 */
package app.browse.search;

import android.ancientchinese.chinese.SubcategoryActivity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SubcategoryTextAdapter extends ArrayAdapter<String> {

    public final int textSize;

    public SubcategoryTextAdapter(final SubcategoryActivity activity, final Context context, final int resource, final List<String> listItems, final int textSize) {
        super(context, resource, listItems);
        this.textSize = textSize;
    }

    @Override
    public View getView(final int position, final View cachedView, final ViewGroup parent) {
        final View view = super.getView(position, cachedView, parent);
        // The row layout must contain a TextView with this id, or textView is null and the next
        // line throws.
        final TextView textView = view.findViewById(android.R.id.text1);
        // A plain number here means scaled pixels. It is set on every call because super.getView
        // may return a recycled row.
        textView.setTextSize(textSize);
        final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // setPadding takes pixels: 25 on the left, top and bottom, and none on the right.
        textView.setPadding(25, 25, 0, 25);
        textView.setLayoutParams(layoutParams);
        return view;
    }

}
