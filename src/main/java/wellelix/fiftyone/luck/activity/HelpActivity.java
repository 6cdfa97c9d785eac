/*
 * Fetches help pages from the "Help" service and shows them as pages of a ViewPager. initUI binds
 * the pager, and setupData starts the request under a modal progress dialog. On a "success" status
 * with a non-null result, a HelpAdapter built from the results is set on the pager. A "fail"
 * status is only logged.
 */
package wellelix.fiftyone.luck.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.prilebex.bean.res.ShoppingMallbean.AssistList;
import com.prilebex.bean.res.ShoppingMallbean.Result;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.HelpService;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.HelpAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * Help screen whose header back icon closes the activity.
 */
public class HelpActivity extends BaseActivity {

    private HelpActivity mContext;

    private ViewPager mViewPager_help;
    private HelpAdapter mHelpAdapter;
    /**
     * Holds the results of the last successful response and is shared with the adapter.
     */
    private List<Result> mHelpList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = HelpActivity.this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_help);
        CleverTapEventTrackScreen(mContext, "Help");
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.help));
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initUI() {
        // This pager must already be bound when the success callback sets its adapter.
        mViewPager_help = (ViewPager) findViewById(R.id.ViewPager_help);

    }

    @Override
    protected void setupData() {
        // Requests the help pages and fills mViewPager_help from the response.
        GetHelpImages();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
/**
 *
 * Loads the help pages into the view pager
 *
 * */

    private void GetHelpImages() {
        final ProgressBarDialog dialog = new ProgressBarDialog(mContext);
        dialog.show();
        // The service is named "Help" and takes no request body, only a callback.
        new HelpService("Help", new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object object) {
                // The dialog is dismissed before the status is checked, so it closes on both
                // "success" and "fail".
                dialog.dismiss();
                AssistList assistBean = (AssistList) object;
                if (assistBean.getStatus().equalsIgnoreCase("success")) {

                    if (assistBean.getResult() != null) {
                        // A null result leaves the pager without an adapter.
                        mHelpList=assistBean.getResult();
                        mHelpAdapter = new HelpAdapter(mContext, mHelpList);
                        mViewPager_help.setAdapter(mHelpAdapter);
                    }
                } else if (assistBean.getStatus().equalsIgnoreCase("fail")) {
                    LogUtils.error("No data");
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object object) {
                // The failure path cancels the dialog. The network toast
                // appears only when the exception carries an error message.
                dialog.cancel();
                if (e != null && e.getErrorMessage() != null) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");
                }
            }
        }).execute();
    }

}
