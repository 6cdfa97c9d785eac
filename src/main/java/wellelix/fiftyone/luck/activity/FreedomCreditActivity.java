/*
 * Shows a tabbed screen: a tab strip is tied to a view pager whose pages come from
 * FreedomCredtAdapter, and the tabs use a bold Roboto font loaded from assets. onCreate inflates
 * the layout, binds the views, loads the font and then calls init, which needs both the views and
 * the font. The header gets a back icon that finishes the activity, and it is stored in a static
 * field that onDestroy clears.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import wellelix.fiftyone.luck.Adapter.FreedomCredtAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.HeaderView;

public class FreedomCreditActivity extends BaseActivity {

    float creditValue;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;


    private  Typeface tf;


    /**
     * Static, so other code can reach the live screen's header without a reference to the
     * activity.
     */
    public static HeaderView headerView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FreedomCreditActivity.class);
        activity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_freedom_credit);
        // Must follow setContentView so viewPager and tabs resolve against the inflated layout;
        // init uses both.
        ButterKnife.bind(this);
        UiUtils.hideSoftKeyboard(currActivity);

        // Loaded before init, because init hands tf to the tab strip.
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-BOLD.TTF");

        init();
    }

    private void init(){
        // The adapter is set before tabs.setViewPager, which needs the pager to already have an
        // adapter.
        viewPager.setAdapter(new FreedomCredtAdapter(getSupportFragmentManager(), currContext));

        tabs.setShouldExpand(true);
        tabs.setTextColor(getResources().getColor(R.color.white));
        tabs.setDividerColor(getResources().getColor(R.color.white));
        tabs.setUnderlineColor(getResources().getColor(R.color.black));
        tabs.setTypeface(tf, Typeface.BOLD);
        tabs.setViewPager(viewPager);
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void setUpHeaderView() {
        headerView = getHeaderView();
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerView.setTitle(getString(R.string.freedom_credit));
        // The right text is hidden, so the styling below only shows if other code makes it
        // visible.
        headerView.getRightText().setVisibility(View.GONE);
        headerView.getRightText().setTextColor(getResources().getColor(R.color.primaryColor));
        headerView.getRightText().setBackgroundColor(getResources().getColor(R.color.white));
        FontTypeFace.setTypeFace(mContext, headerView.getRightText());
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still holds this activity's header, so a header
        // stored by another instance is kept.
        if (headerView == getHeaderView()) {
            headerView = null;
        }
        super.onDestroy();
    }


}
