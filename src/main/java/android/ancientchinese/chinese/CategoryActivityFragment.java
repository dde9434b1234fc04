/*
 * Fragment that only inflates the fragment_category layout, passing false so the fragment manager,
 * not the inflater, attaches it to the container.
 */
package android.ancientchinese.chinese;

import ancientchinese.classic.chinese.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class CategoryActivityFragment extends Fragment {


    public CategoryActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);

        return rootView;
    }
}
