/*
 * Extends the AndroidX seek bar preference only to change how its value label is laid out. The
 * four constructors pass their arguments to the superclass. After the superclass binds a row, the
 * view with id seekbar_value is set to wrap its content in height.
 */
package android.ancientchinese.chinese;

import ancientchinese.classic.chinese.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

import androidx.preference.PreferenceViewHolder;

public class MySeekBarPreference extends SeekBarPreference {

    /**
     * The three-argument form passes 0 as defStyleRes.
     */
    public MySeekBarPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public MySeekBarPreference(Context context) {
        super(context, null);
    }

    public MySeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MySeekBarPreference(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes){
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // accessing the textview within holder.
        TextView valueView = (TextView) holder.findViewById(R.id.seekbar_value);
        // let the textview wrap its content in height
        if (valueView != null) {
            ViewGroup.LayoutParams params = valueView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            valueView.setLayoutParams(params);
        }
    }
}
