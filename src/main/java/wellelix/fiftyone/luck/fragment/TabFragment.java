/*
 * Hosts two tabs, nearby and My Deals, in a TabHost whose content area is filled by child
 * fragments rather than by the tab views. onCreateView inflates the layout and prepares the
 * TabHost, setData adds the two tabs, and each tab change swaps the matching fragment into
 * android.R.id.tabcontent. The host activity must be a ProfileOfferListActivity, because
 * onCreateView casts it to that type.
 */
package wellelix.fiftyone.luck.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.prilebex.utils.LogUtils;

import wellelix.fiftyone.luck.BaseFragment;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;

public class TabFragment extends BaseFragment implements TabHost.OnTabChangeListener
{
    private View mView;
    public TabHost mTabHost;

    /**
     * Each is created the first time its tab is selected and then reused, so going back to a tab
     * puts the same instance into the content area again.
     */
    private Fragment mTabNearbyOffersFragment, mTabMyDealsOffersFragment;

    private RelativeLayout mrel_floating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Throws ClassCastException if the fragment is hosted by any other activity.
        mContext = (ProfileOfferListActivity) getActivity();
        mView = inflater.inflate(R.layout.fragment_home_tab_layout, null);

        mTabHost = (TabHost) mView.findViewById(android.R.id.tabhost);
        // setup() must come before any addTab because this TabHost comes from an inflated layout.
        // The listener is registered here so that adding the first tab in setData already triggers
        // onTabChanged.
        mTabHost.setup();
        mTabHost.setOnTabChangedListener(this);

        return mView;
    }

    private void setupTab(final View view, final String tag)
    {
        View tabview = createTabView(mTabHost.getContext(), tag);
        // The tab's content is the placeholder view passed in; what the user sees comes from the
        // fragment that addFragment puts into tabcontent.
        TabHost.TabSpec  tabSpec=mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(new TabHost.TabContentFactory()
        {
            @Override
            public View createTabContent(String tag)
            {
                return view;
            }
        });

        mTabHost.addTab(tabSpec);
    }

    private static View createTabView(final Context context, final String text)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tabsText);
        tv.setText(text);
        FontTypeFace.setTypeFace(context,tv);
        return view;
    }

    @Override
    public void onTabChanged(String tabId)
    {
        // The tab index, not tabId, selects the branch: 0 is the first tab added in setData and 1
        // the second, so reordering the setupTab calls changes which fragment each tab shows.
        int i = mTabHost.getCurrentTab();
        UiUtils.changeDefaultTabBackground(mTabHost);

        switch (i){

            case 0:
                UiUtils.changeSelectedTabBackground(mTabHost, i);
                if(mTabNearbyOffersFragment == null)
                    mTabNearbyOffersFragment = new TabNearbyOffersFragment();

                addFragment(mTabNearbyOffersFragment);
                LogUtils.error("ok1");
                break;

            case 1:
                UiUtils.changeSelectedTabBackground(mTabHost, i);
                if(mTabMyDealsOffersFragment == null)
                    mTabMyDealsOffersFragment = TabMyDealsOffersFragment.newInstance(0);

                addFragment(mTabMyDealsOffersFragment);
                LogUtils.error("ok2");
                break;
        }
    }

    private void addFragment(final Fragment fragment)
    {
        // Uses the child FragmentManager, since the container is inside this fragment's view. commit() is
        // asynchronous and throws IllegalStateException if called after state has been saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The tag is the fragment's simple class name, such as TabNearbyOffersFragment, so each
        // tab's fragment carries its own tag.
        ft.replace (android.R.id.tabcontent, fragment, fragment.getClass().getSimpleName());
        ft.commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initUI(Bundle savedInstanceState)
    {

    }

    @Override
    public void setData(Bundle savedInstanceState)
    {
        // Adding the first tab makes it the current tab, which fires onTabChanged with index 0 and
        // loads the nearby fragment before the second tab exists.
        setupTab(new TextView(mContext), mContext.getResources().getString(R.string.nearby));
        setupTab(new TextView(mContext), mContext.getResources().getString(R.string.My_Deals));
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.bg_tab_divider);
    }

    @Override
    public void refreshData(Bundle savedInstanceState)
    {

    }
}
