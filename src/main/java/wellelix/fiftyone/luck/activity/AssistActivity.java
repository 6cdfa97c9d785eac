/*
 * Fetches the assist entries once, in onCreate, and shows them in a ListView through
 * AssistAdapter. The header title joins the assist label and the stored market hub name with a
 * hyphen. Back in the header closes the screen. Nothing is reloaded after the first call.
 */
package wellelix.fiftyone.luck.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.prilebex.bean.res.ShoppingMallbean.AssistList;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.Assist;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.AssistAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class AssistActivity extends BaseActivity {

    private AssistActivity mContext;
    private ListView mlistAssist;
    private List<com.prilebex.bean.res.ShoppingMallbean.Result> mAssistList;
    private AssistAdapter mAssistAdapter;
    private TextView mtxtappname, mtxtversion, mtxtcopyright, mtxtterms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = AssistActivity.this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_assist);

        GetAsssit();
        CleverTapEventTrackScreen(mContext, "Assist");
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        // The market hub name is read from AppPreference when the header is built, so the title
        // reflects whatever was stored before this screen opened.
        headerView.setTitle(mContext.getResources().getString(R.string.assist) + "-" + AppPreference.getInstance().getMarketHubName());
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setupData() {


    }

    @Override
    protected void initUI() {
        mlistAssist = (ListView) findViewById(R.id.listAssist);
        FontTypeFace.setTypeFace(mContext, mtxtappname, mtxtversion, mtxtcopyright, mtxtterms);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void GetAsssit() {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        // Assist takes only the callback, so this request sends no body or parameters.
        new Assist(new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object o) {
                mProgressBarDialog.dismiss();
                AssistList mAssistListresp = (AssistList) o;
                // The adapter is set only for a "success" status with a non-null result; any other
                // status leaves the list empty and shows no message.
                if (mAssistListresp.getStatus().equalsIgnoreCase("success")) {

                    if (mAssistListresp.getResult() != null) {
                        mAssistList = mAssistListresp.getResult();

                        mAssistAdapter = new AssistAdapter(mContext, mAssistList);
                        mlistAssist.setAdapter(mAssistAdapter);

                    }
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object o) {
                // The dialog is cancelled and a toast is shown only when the exception carries a
                // message; the list stays empty and nothing retries.
                mProgressBarDialog.cancel();
                if (e != null) {
                    if (e.getErrorMessage() != null) {
                        LogUtils.error(e.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }

}
