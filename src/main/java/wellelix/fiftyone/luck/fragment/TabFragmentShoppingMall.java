/*
 * Shows a two-tab TabHost whose tab bodies are Fragments swapped into the tabcontent container,
 * not the tabs' own content views. onCreateView inflates the layout, calls setup() and registers
 * this class as the tab-change listener. setData then adds the offers and events tabs. On each tab
 * change, onTabChanged highlights the selected index, then creates or reuses one cached fragment
 * for that tab and replaces the container with it.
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
import wellelix.fiftyone.luck.activity.ShoppingMallFeedListActivity;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;

public class TabFragmentShoppingMall extends BaseFragment implements TabHost.OnTabChangeListener {

    private View mView;

    public TabHost mTabHost;

    private Fragment mTabFragmentMallOffres;
    private Fragment mTabFragmentMallEvents;
    
    private RelativeLayout mrel_floating;

 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = (ShoppingMallFeedListActivity) getActivity();
        mView = inflater.inflate(R.layout.fragment_home_tab_layout, null);
        mTabHost = (TabHost) mView.findViewById(android.R.id.tabhost);
        // TabHost found with findViewById needs setup() before any addTab call, since setup()
        // wires up the tab widget and content container.
        mTabHost.setup();
        mTabHost.setOnTabChangedListener(this);
        return mView;
    }

    /**
     * The supplied view is returned for every content request, so it only fills the tab's content
     * slot; the visible content comes from the fragment that addFragment puts into tabcontent.
     */
    private void setupTab(final View view, final String tag) {
        View tabview = createTabView(mTabHost.getContext(), tag);
        TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(new TabHost.TabContentFactory() {
                    public View createTabContent(String tag) {
                        return view;
                    }
                });
        mTabHost.addTab(tabSpec);
    }


    /**
     * Inflates fragment_home_tab as the tab indicator, sets its label to the tab tag and applies
     * the app font.
     */
    private static View createTabView(final Context context, final String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_tab, null);
        TextView tv = (TextView) view.findViewById(R.id.tabsText);
        tv.setText(text);
        FontTypeFace.setTypeFace(context, tv);
        return view;
    }


    @Override
    public void onTabChanged(String tabId) {
        // The switch uses the tab position, not tabId; positions 0 and 1 follow the order of the
        // setupTab calls in setData, and any other position changes nothing.
        int i = mTabHost.getCurrentTab();
        UiUtils.changeDefaultTabBackground(mTabHost);
        switch (i) {
            case 0:
                UiUtils.changeSelectedTabBackground(mTabHost, i);

                // Each tab's fragment is created once and kept in its field, so switching back
                // reuses the same instance.
                if (mTabFragmentMallOffres == null) {
                    mTabFragmentMallOffres = new TabFragmentMallOffers();
                }
                addFragment(mTabFragmentMallOffres);
                LogUtils.error("ok1");

                break;
            case 1:
                UiUtils.changeSelectedTabBackground(mTabHost, i);

                if (mTabFragmentMallEvents == null) {
                    mTabFragmentMallEvents = new TabFragmentMallEvents();
                }
                addFragment(mTabFragmentMallEvents);
                LogUtils.error("ok2");

                break;
        }
    }

    private void addFragment(Fragment frgment) {
        FragmentTransaction ftransaction = getFragmentManager().beginTransaction();
        // replace removes whatever fragment occupies tabcontent before adding this one, tagged
        // with its simple class name.
        ftransaction.replace(android.R.id.tabcontent, frgment, frgment.getClass().getSimpleName());
        ftransaction.commit();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initUI(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Bundle savedInstanceState) {
        // Adding the first tab makes TabHost select position 0, which calls onTabChanged and loads
        // the offers fragment without a click.
        setupTab(new TextView(mContext), mContext.getResources().getString(R.string.offers));
        setupTab(new TextView(mContext), mContext.getResources().getString(R.string.events));
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.bg_tab_divider);

    }

    @Override
    public void refreshData(Bundle argument) {

    }
}
