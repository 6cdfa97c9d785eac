/*
 * Inflates the fragment_filtercategory layout and, once the view exists, looks up the header title
 * and left text views and gives the title the app typeface. The data and refresh hooks do nothing,
 * so the screen only shows what the layout itself defines.
 */
package wellelix.fiftyone.luck.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.Shop.Result;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.GameAdapter;
import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class FilterCategoryFragment extends BaseFragment {
    private TextView mTxtTitle;
    private TextView mTxtLeft;
    private GridView mGridView;
    private List<Result> mOfferList;
    private GameAdapter mAdapter;
    private RelativeLayout mre_offer_default;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is inherited from the base class and is set to the host activity here, so that
        // initUI can pass it to FontTypeFace.
        mContext = getActivity();
        // Inflated with a null parent, so the container's layout params are not applied; the
        // framework attaches the returned view itself.
        View mMainView = inflater.inflate(R.layout.fragment_filtercategory, null);
        return mMainView;
    }




    @Override
    public void initUI(Bundle savedInstanceState) {
        // getView() returns the view built in onCreateView, so this lookup only works after that
        // method has returned.
        mTxtTitle = getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = getView().findViewById(R.id.header_txtLeft);

        FontTypeFace.setTypeFace(mContext, mTxtTitle);
    }



    @Override
    public void setData(Bundle savedInstanceState) {

    }

    @Override
    public void refreshData(Bundle savedInstanceState) {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }




}
