/*
 * Reads the image and color ints from its arguments in onCreate and inflates layout_tab_fragment
 * in onCreateView. Arguments must be set before the fragment is created, or getArguments returns
 * null here. Bundle.getInt yields 0 for a missing key.
 */
package wellelix.fiftyone.luck.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import wellelix.fiftyone.luck.R;

public class TabCategoryFragment extends Fragment
{
    private int image;
    private int color;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        image = bundle.getInt("image");
        color = bundle.getInt("color");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_tab_fragment, null);

        TextView txtTab = (TextView) view.findViewById(R.id.txtTab);
        return view;
    }
}
