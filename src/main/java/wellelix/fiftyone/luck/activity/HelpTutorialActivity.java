/*
 * Shows a paged tutorial whose pages come from a help service. On creation it marks the tutorial
 * as seen in preferences and logs a screen event. `setupData` starts the fetch, attaches one page
 * listener class to both the indicator and the pager, and wires the next button. When the fetch
 * succeeds, the adapter, indicator and button are brought into use together. The listener keeps
 * `isLastPageSwiped` current, and the button reads that flag to decide between moving one page
 * forward and leaving the tutorial.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.prilebex.bean.res.ShoppingMallbean.AssistList;
import com.prilebex.bean.res.ShoppingMallbean.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.HelpService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.HelpTutorialAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.GPSTracker;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.pager.GuideCirclePagerIndicator;

public class HelpTutorialActivity extends BaseActivity {

    private GuideCirclePagerIndicator mIndicator;
    private HelpTutorialActivity mContext;
    private ViewPager mViewPager_help;
    private HelpTutorialAdapter mHelpAdapter;
    private Button mbtn_next;

    private Handler mallHander, mofferHandler;
    private Runnable mallUpdate, offerUdate;

    /**
     * Static, so these counters are shared by every instance of this activity rather than held per
     * screen.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;

    private static int offer_currentPage = 0;
    private static int offer_NUM_PAGES = 0;


    /**
     * Set once the help list arrives; it holds the number of tutorial pages.
     */
    private int counterPageScroll;
    private List<Result> mHelpList;
    /**
     * True while the pager shows its last page. The page listener writes it and the next button
     * reads it.
     */
    private boolean isLastPageSwiped;
    private GPSTracker gps;

    public double myStartLatitude, myStartLongitude;

    public static String DefaultAproximity = "100";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_helptutorial);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The stored value is written on every launch, before any page loads, so the tutorial
        // counts as seen even if the fetch later fails.
        AppPreference.getInstance().setTutorials("Tutorial");
        CleverTapEventTrackScreen(mContext, "Tutorial Help");
    }

    @Override
    protected void setUpHeaderView() {

    }

    @Override
    protected void initUI() {
        mViewPager_help = (ViewPager) findViewById(R.id.ViewPager_help);
        mIndicator = (GuideCirclePagerIndicator) findViewById(R.id.indicator_offers);

        mbtn_next = (Button) findViewById(R.id.btn_next);
        FontTypeFace.setTypeFace(mContext, mbtn_next);
    }

    @Override
    protected void setupData() {

        // The handler is created here rather than in `onCreate`, and `onStop` uses it. The views
        // used below come from `initUI`, so that must have run first.
        mallHander = new Handler();
//      =======================API call for HelpImages===========================
        GetHelpTutorialImages();

        // The same listener class is given to the indicator and to the pager, so the button label
        // follows page changes made from either one.
        mIndicator.setOnPageChangeListener(new PageChangeListener());
        mViewPager_help.setOnPageChangeListener(new PageChangeListener());

        mbtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the button leaves the tutorial. An empty stored user ID counts
                // as not logged in and goes to mobile verification. A logged-in user whose
                // verification flag is the text "false" is also sent there, and every other
                // logged-in user goes home with CLEAR_TOP. The tutorial is finished in each case.
                if (isLastPageSwiped) {
                    if (!AppPreference.getInstance().getUserID().equals("")) {
                        if (AppPreference.getInstance().getIs_MobileVerified().equalsIgnoreCase("false")) {
                            MobileVerificationActivity.start(currActivity);
                        } else {
                            startActivity(new Intent(mContext, NearbyHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                        finish();
                    } else {
                        startActivity(new Intent(mContext, MobileVerificationActivity.class));
                        finish();
                    }
                } else {
                    // On earlier pages the button moves forward one page with a smooth scroll, so
                    // from page 1 it goes to page 2.
                    mViewPager_help.setCurrentItem(mViewPager_help.getCurrentItem()+1, true);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes any pending posts of `mallUpdate` from the handler so they do not run after the
        // screen stops.
        mallHander.removeCallbacks(mallUpdate);
    }

    private void PageChanged(int pos) {

    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            int lastIdx = mHelpAdapter.getCount() - 1;
            int curItem = mViewPager_help.getCurrentItem();
            LogUtils.info("curItem==" + curItem + " lastIdx==" + lastIdx);
            if (curItem == lastIdx) {
                mbtn_next.setText(mContext.getResources().getString(R.string.explore));
                isLastPageSwiped = true;
            } else {
                mbtn_next.setText(mContext.getResources().getString(R.string.next));
                isLastPageSwiped = false;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
        }
    }

    /**
     * Fetches the "Tutorial" help entries while a progress dialog is shown, and builds the pager
     * from the result.
     */
    private void GetHelpTutorialImages() {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(
                mContext);
        mProgressBarDialog.setMessage("Please wait, we are gathering information for you");
        mProgressBarDialog.show();

        HelpService service = new HelpService("Tutorial", new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object result) {

                mProgressBarDialog.dismiss();
                AssistList mAssistList = (AssistList) result;
                // Pages are built only when the status is "success" (in any letter case) and the
                // result list is not null. A "fail" status is only logged, and any other status
                // does nothing, so the button keeps whatever visibility the layout gives it.
                if (mAssistList.getStatus().equalsIgnoreCase("success")) {
                    if (mAssistList.getResult() != null) {
                        mHelpList = mAssistList.getResult();
                        mHelpAdapter = new HelpTutorialAdapter(mContext, mHelpList);
                        mViewPager_help.setAdapter(mHelpAdapter);
                        mIndicator.setViewPager(mViewPager_help);
                        mIndicator.animate();
                        // Records the page count and makes the next button visible, but only after
                        // the adapter and indicator are attached.
                        NUM_PAGES = mHelpList.size();
                        LogUtils.info("list==" + NUM_PAGES);
                        mbtn_next.setVisibility(View.VISIBLE);
                    }
                } else if (mAssistList.getStatus().equalsIgnoreCase("fail")) {
                    LogUtils.error("No data");
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception,
                                        Object failureResponse) {
                // The success path dismisses the dialog, while failure cancels it.
                mProgressBarDialog.cancel();
                // The network toast appears only when the exception carries a message. Otherwise
                // the dialog closes with no feedback.
                if (exception != null && exception.getErrorMessage() != null) {
                    LogUtils.error(exception.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        });
        service.execute();
    }
}
