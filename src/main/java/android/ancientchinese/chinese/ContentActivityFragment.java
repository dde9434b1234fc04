/*
 * Inflates the fragment_content layout as this fragment's whole view and adds no behavior of its
 * own.
 */
package android.ancientchinese.chinese;

import ancientchinese.classic.chinese.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A placeholder fragment containing a simple view.
 */
public class ContentActivityFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_content, container, false);
        return rootView;
    }
}
