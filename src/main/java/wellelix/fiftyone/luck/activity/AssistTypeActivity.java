/*
 * Shows a list of assistance contacts for one assistance type. onCreate reads the AssistType title
 * and the AssistTypeID from the launching intent, then passes the id to GetAsssitType. That method
 * sends the id and the stored MHID to the AssistType service and waits for a ServiceCallback. On
 * "success" the callback fills the list through an AssistTypeAdapter, whose mode is chosen from
 * the id. On "fail" it shows the server message and the empty-state view.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilebex.bean.res.ShoppingMallbean.AssistList;
import com.prilebex.bean.res.ShoppingMallbean.Result;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.ShoppingMall.AssistType;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.List;

import wellelix.fiftyone.luck.Adapter.AssistTypeAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class AssistTypeActivity extends BaseActivity {

    private ListView mlistAssist;
    private RelativeLayout mre_offer_default;
    private TextView mtxt_headertext;
    /**
     * Holds this activity, which serves as the Context for the progress dialog, toasts, adapters
     * and tracking calls.
     */
    private AssistTypeActivity mContext;
    private TextView mtxtappname, mtxtversion, mtxtcopyright;
    private List<Result> mAssistList;
    private AssistTypeAdapter mAssistAdapter;
    /**
     * Starts as "", but the intent extra replaces it, and getStringExtra returns null when the
     * extra is absent.
     */
    private String AssistType = "";
    private String AssistTypeID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_assist_type);
        Intent intent = getIntent();
        if (intent != null) {
            AssistType = intent.getStringExtra("AssistType");
            AssistTypeID = intent.getStringExtra("AssistTypeID");

        }
        // The request starts before the header is set. Its result is applied later, inside the
        // callback.
        GetAsssitType(AssistTypeID);
        SetHeader(AssistType);
        CleverTapEventTrackScreen(mContext, AssistType);
        CleverTapEventsProperties(mContext, AssistType, "Assist", 0.0);

        // AssistTypeID must be decimal integer text, for example "3" becomes 3. A missing extra
        // makes Integer.parseInt(null) throw NumberFormatException.
        // Latitude and longitude must parse as doubles, or onCreate fails.
        TrackUserActivity(mContext, AppPreference.getInstance().getUserIdOrGuest(), Integer.parseInt(AssistTypeID), mContext.getString(R.string.assist), "", Double.parseDouble(AppPreference.getInstance().getLatitude()), Double.parseDouble(AppPreference.getInstance().getLongitude()), AppPreference.getInstance().getCityId());
    }


    /**
     * Sets the title and makes the back icon call finish(). setUpHeaderView attaches the same
     * finish() listener, so the back action is the same whichever of the two runs last.
     */
    private void SetHeader(String titleText) {

        HeaderView headerView = getHeaderView();

        headerView.setTitle(titleText);
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void setUpHeaderView() {

        getHeaderView().setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    protected void initUI() {
        mlistAssist = (ListView) findViewById(R.id.listAssisttype);
        mre_offer_default = (RelativeLayout) findViewById(R.id.re_offer_default);
        mtxt_headertext = (TextView) findViewById(R.id.txt_headertext);
        FontTypeFace.setTypeFace(mContext, mtxtappname, mtxtversion, mtxtcopyright, mtxt_headertext);

    }


    @Override
    protected void setupData() {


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
     * Builds a JSON body with AssistanceTypeID and MHID and shows a ProgressBarDialog. It then
     * runs the AssistType service. The dialog is dismissed on success and cancelled on failure, so
     * it closes on both paths.
     */
    private void GetAsssitType(String AssistTypeID) {

        LogUtils.info("AssistTypeID==" + AssistTypeID);
        LogUtils.info("MHID==" + AppPreference.getInstance().getMHID());

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        JsonObject params = new JsonObject();
        params.addProperty("AssistanceTypeID", AssistTypeID);
        params.addProperty("MHID", AppPreference.getInstance().getMHID());
        new AssistType(params, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {
                mProgressBarDialog.dismiss();

                AssistList mAssistListResp = (AssistList) result;
                // The status is compared case-insensitively. A status other than "success" or
                // "fail" only closes the dialog and leaves the screen as it was.
                if (mAssistListResp.getStatus().equalsIgnoreCase("success")) {

                    if (mAssistListResp.getResult() != null) {


                        mAssistList = mAssistListResp.getResult();

                        // Maps the id text to an adapter mode. "1", "2" and "5" all use mode 0 and
                        // also show the thank-you header. "3", "4" and "7" pass their own number,
                        // so "4" gives mode 4. Any other id leaves mAssistAdapter unchanged before
                        // it is set on the list.
                        if (AssistTypeID.equals("1") || AssistTypeID.equals("2") || AssistTypeID.equals("5")) {
                            // The desk text includes the market hub name stored in AppPreference.
                            mtxt_headertext.setText("Thank you for contacting assistance desk of " + AppPreference.getInstance().getMarketHubName() + " our assist person will contact you soon.You can also contact at");
                            mtxt_headertext.setVisibility(View.VISIBLE);

                            mAssistAdapter = new AssistTypeAdapter(mContext, mAssistList, 0);
                        } else if (AssistTypeID.equals("3")) {

                            mAssistAdapter = new AssistTypeAdapter(mContext, mAssistList, 3);
                        } else if (AssistTypeID.equals("4")) {

                            mAssistAdapter = new AssistTypeAdapter(mContext, mAssistList, 4);
                        } else if (AssistTypeID.equals("7")) {
                            mAssistAdapter = new AssistTypeAdapter(mContext, mAssistList, 7);
                        }
                        mlistAssist.setAdapter(mAssistAdapter);
                    }

                    // The empty-state view is hidden on every "success", even when the result is
                    // null and no adapter was set.
                    mre_offer_default.setVisibility(View.GONE);
                } else if (mAssistListResp.getStatus().equalsIgnoreCase("fail")) {
                    AlertUtils.showToast(mContext, mAssistListResp.getMessage());
                    mre_offer_default.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handleOnFailure(ServiceException e, Object result) {
                mProgressBarDialog.cancel();

                // The network toast appears only when both the exception and its message are
                // non-null. Otherwise a failure only cancels the dialog.
                if ((e != null) && (e.getErrorMessage() != null)) {
                    LogUtils.error(e.getErrorMessage());
                    AlertUtils.showToast(mContext, "Please check your network connection.");

                }
            }
        }).execute();

    }

}
