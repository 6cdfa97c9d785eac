/*
 * Shows a two-page filter screen: a ViewPager with FILTER and CATEGORY tabs drawn by a
 * PagerSlidingTabStrip, below a header whose left and right texts are set to the reset and done
 * strings. onCreate loads a typeface from assets, onCreateView inflates the layout, initUI looks
 * up the pager, tab strip and header texts, and setData fills and styles them, so initUI must run
 * before setData. The inner adapter builds a new FilterFragment or FilterCategoryFragment for each
 * page and takes the tab titles from OPTIONS.
 */
package wellelix.fiftyone.luck.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.prilebex.utils.AlertUtils;

import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.FontTypeFace;

public class SlidingFilterFragment extends BaseFragment
{
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    private Typeface tf;

    /**
     * Its length sets the page count, and its order must match getItem: index 0 titles the
     * FilterFragment page and index 1 the FilterCategoryFragment page.
     */
    private static final String[] OPTIONS = {"FILTER","CATEGORY"};

    private TextView mTxtTitle, mTxtLeft, mheader_txtRight;
    private ImageView mimg_home;

    /**
     * Written by the adapter on each getItem call and then returned; it holds only the last page
     * created.
     */
    private Fragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Loaded once per fragment instance and applied to the tab strip in setData; mContext must
        // already be set when onCreate runs.
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-LIGHT.TTF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the container only supplies layout params and the fragment
        // framework adds the view itself.
        return inflater.inflate(R.layout.fragment_slidingfilter, container, false);
    }

    @Override
    public void initUI(Bundle savedInstanceState)
    {
        // getView() is non-null only after onCreateView has returned, so initUI depends on being
        // called after it.
        viewPager = (ViewPager) getView().findViewById(R.id.viewPager);
        tabs = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);

        mTxtTitle = (TextView) getView().findViewById(R.id.header_txtTitle);
        mTxtLeft = (TextView) getView().findViewById(R.id.header_txtLeft);
        mheader_txtRight= (TextView) getView().findViewById(R.id.header_txtRight);

        FontTypeFace.setTypeFace(mContext,tabs);
    }

    @Override
    public void setData(Bundle savedInstanceState)
    {
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtLeft.setVisibility(View.VISIBLE);
        mheader_txtRight.setVisibility(View.VISIBLE);

        mTxtLeft.setText(getString(R.string.reset));
        mTxtLeft.setAllCaps(true);
        mheader_txtRight.setText(getString(R.string.done));
        mheader_txtRight.setAllCaps(true);

        mTxtLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both header actions only show a toast; no filter state is reset or applied here.
                AlertUtils.showToast(mContext,"reset");

            }
        });

        mheader_txtRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AlertUtils.showToast(mContext,"Done");
            }
        });

        // The child FragmentManager is used because the page fragments are nested inside this
        // fragment.
        viewPager.setAdapter(new SavePayAdapter(getChildFragmentManager()));
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both page fragments alive, so switching tabs
        // does not rebuild them while this view exists.
        viewPager.setOffscreenPageLimit(2);
        // The tab strip reads its tab count and titles from the pager's adapter, so the adapter
        // must be set before this call.
        tabs.setViewPager(viewPager);

        tabs.setBackgroundColor(getResources().getColor(R.color.white));
        tabs.setTextColor(getResources().getColor(R.color.dark_gray));
        tabs.setIndicatorColor(getResources().getColor(R.color.header));
        // getDimension returns pixels as a float, and the cast truncates, so 5.5 becomes 5.
        tabs.setIndicatorHeight((int)getResources().getDimension(R.dimen.margin_5));
        tabs.setDividerColor(getResources().getColor(R.color.white));
        tabs.setUnderlineColor(getResources().getColor(R.color.white));
        tabs.setTypeface(tf, Typeface.NORMAL);
        tabs.setTextSize((int)getResources().getDimension(R.dimen.font_size_18));
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    @Override
    public void refreshData(Bundle savedInstanceState)
    {

    }

    public class SavePayAdapter extends FragmentStatePagerAdapter
    {
        public SavePayAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // getCount limits positions to 0 and 1, so one of these branches runs on every call
            // and each call returns a new fragment.
            if(position == 0)
            {
                mFragment = new FilterFragment();
            }
            else if(position == 1)
            {
                mFragment = new FilterCategoryFragment();
            }

            return  mFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return OPTIONS[position];
        }

        @Override
        public int getCount() {
            return OPTIONS.length;
        }

    }
}
