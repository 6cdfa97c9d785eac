/*
 * Lets a logged-in user invite others through a Facebook app-invite dialog, an email invite
 * screen, a mobile-number invite screen, or a direct send of one typed mobile number. Each invite
 * action first checks the stored user ID and, when it is empty, shows a login prompt and opens the
 * login screen. `onCreate` creates the Facebook callback manager and, for a logged-in user, loads
 * the stored profile. `setupData` shows the dial code and referral code held in `Constants` and
 * attaches the button handlers. The direct send builds a JSON request and posts it through
 * `SendInviteMobileNo`. A 401 reply signs the user out.
 */
package wellelix.fiftyone.luck.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import bolts.AppLinks;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.prilebex.bean.res.SendInviteMobileNo;
import com.prilebex.bean.res.UserSignup.Result;
import com.prilebex.bean.res.UserSignup.UserSignUp;
import com.prilebex.db.AppPreference;
import com.prilebex.db.DatabaseHelper;
import com.prilebex.db.dao.ProfileDAO;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.JsonUtils;
import com.prilebex.utils.LogUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class InviteActivity extends BaseActivity implements
        View.OnClickListener, GoogleApiClient.OnConnectionFailedListener {

    private InviteActivity mContext;
    private Button mbtn_invite_fb;
    private Button mbtn_invite_gpluse;
    private Button mbtn_invite_gmail;
    private Button mbtn_invite_mobile;
    /**
     * Created in `onCreate`. The Facebook dialog registers its callback on it, and
     * `onActivityResult` forwards every result to it, so it must exist before either of those
     * runs.
     */
    private CallbackManager sCallbackManager;
    private Button mbtn_Send;

    private TextView mtxt_refcode;
    private String RefCode;
    private EditText medt_mobileno;
    private TextView mtxt_dialno;
    private List<Result> mProfiletList;
    private String mFirstName;

    //GOOGLE INVITE===============
    GoogleApiClient mGoogleApiClient;
    /**
     * An activity result with this request code is read as an invite outcome in
     * `onActivityResult`.
     */
    private static final int REQUEST_INVITE = 0;
    private TextView mTxtBack, mTxtLeftIcon, mTxtCenterIcon, mTxtRightIcon;
    private TextView mtxt_invitemsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_invitefriend);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        sCallbackManager = CallbackManager.Factory.create();

        // An empty stored user ID means nobody is logged in. In that case the referral field shows
        // an invite prompt instead of a code.
        if (!AppPreference.getInstance().getUserID().equals("")) {
            getProfileInfo();
        } else {
            mtxt_refcode.setText(mContext.getString(R.string.invite_code_masg));
        }

    }


    /**
     * Handles the connection failure to Google Play Services.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        LogUtils.info("onConnectionFailed:" + connectionResult);
        showMessage(getString(R.string.google_play_services_error));
    }

    @Override
    protected void setUpHeaderView() {
        HeaderView headerView = getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.invitation_title));
        headerView.setLeftIcon(R.drawable.ic_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initUI() {
        mbtn_invite_fb = (Button) findViewById(R.id.btn_invite_fb);
        mbtn_invite_gpluse = (Button) findViewById(R.id.btn_invite_gpluse);
        mbtn_invite_gmail = (Button) findViewById(R.id.btn_invite_gmail);
        mbtn_invite_mobile = (Button) findViewById(R.id.btn_invite_mobile);

        mtxt_refcode = (TextView) findViewById(R.id.txt_refcode);
        mtxt_invitemsg = (TextView) findViewById(R.id.txt_invitemsg);
        mbtn_Send = (Button) findViewById(R.id.btn_Send);
        medt_mobileno = (EditText) findViewById(R.id.edt_mobileno);
        mtxt_dialno = (TextView) findViewById(R.id.txt_dialno);

        FontTypeFace.setTypeFace(mContext, mbtn_invite_fb, medt_mobileno, mtxt_dialno, mbtn_Send, mtxt_invitemsg, mbtn_invite_gpluse, mbtn_invite_gmail, mbtn_invite_mobile, mtxt_refcode);
    }

    @Override
    protected void setupData() {
        // The dial code is shown only when `Constants.mDailNo` is non-empty; otherwise the view
        // keeps its layout text.
        if (!Constants.mDailNo.equalsIgnoreCase("")) {
            mtxt_dialno.setText(Constants.mDailNo);
        }

        // When a referral code exists, this replaces any text set in `onCreate` with a label, a
        // line break and the code.
        if (Constants.mReferralCode != null && !Constants.mReferralCode.equalsIgnoreCase("")) {
            mtxt_refcode.setText(mContext.getResources().getString(R.string.yourreferralCode) + "\n" + Constants.mReferralCode);
        }

        // This button and the three after it share the same gate: an empty user ID shows a login
        // toast and opens `LoginRegisterActivity` instead of inviting.
        mbtn_invite_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    inviteFBFriends();
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                    startActivity(new Intent(mContext, LoginRegisterActivity.class));
                }
            }
        });

        mbtn_invite_gpluse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    onInviteClicked();
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                    startActivity(new Intent(mContext, LoginRegisterActivity.class));
                }
            }
        });

        mbtn_invite_gmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    // Shows a wait toast, then opens the email invite screen.
                    AlertUtils.showToast(mContext, getString(R.string.wait));
                    startActivity(new Intent(mContext, InviteEmailActivity.class));
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                    startActivity(new Intent(mContext, LoginRegisterActivity.class));
                }
            }
        });

        mbtn_invite_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    // Opens the mobile-number invite screen in simple-invite mode, passing 0 as
                    // its last argument.
                    InviteMobileNoActivity.start(currActivity, Constants.KEY_SIMPLE_INVITE, 0);
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                    startActivity(new Intent(mContext, LoginRegisterActivity.class));
                }
            }
        });

        mbtn_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppPreference.getInstance().getUserID().equals("")) {
                    // Checks the raw text length, so the number is trimmed only later, when the
                    // request is built.
                    if (medt_mobileno.getText().length() > 0) {
                        sendMobileNo();
                    } else {
                        AlertUtils.showToast(mContext, getString(R.string.enter_mobile_no));
                    }
                } else {
                    // This path uses a different login message string from the other buttons.
                    AlertUtils.showToast(mContext, getString(R.string.please_login_required));
                    startActivity(new Intent(mContext, LoginRegisterActivity.class));
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {

    }

    private void showMessage(String msg) {
        AlertUtils.showToast(mContext, msg);
    }


    //	======================FACEBOOK INVITE===========================================================

    public void inviteFBFriends() {
        // The SDK is initialised on every invite, before the dialog is used. It refuses when no
        // Facebook app is set up, and then the invite can't be shown.
        try {
            FacebookSdk.sdkInitialize(mContext);
        } catch (FacebookException e) {
            LogUtils.error(e.getMessage());
            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.invite_popup_cannot_beshown));
            return;
        }
        // The App Link target from the launching intent is only logged; it does not change the
        // invite.
        Uri targetUrl =
                AppLinks.getTargetUrlFromInboundIntent(mContext, getIntent());
        if (targetUrl != null) {
            LogUtils.info("Activity", "App Link Target URL: " + targetUrl.toString());
        }
        // When the dialog cannot be shown, a toast appears and nothing else happens.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl("https://fb.me/APP_LINK_ID")
                    .setPreviewImageUrl("http://www.vendor.example/images/banner1.jpg")
                    .build();
            final AppInviteDialog appInviteDialog = new AppInviteDialog(this);
            // A successful invite shows a toast and closes the screen. Cancel and error each show
            // a toast and keep the screen open.
            appInviteDialog.registerCallback(sCallbackManager,
                    new FacebookCallback<AppInviteDialog.Result>() {
                        @Override
                        public void onSuccess(AppInviteDialog.Result result) {
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.Invitation_Sent_Successfully));
                            finish();
                        }

                        @Override
                        public void onCancel() {
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.cancel));
                        }

                        @Override
                        public void onError(FacebookException e) {
                            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.Some_Network_Problem));
                        }
                    });
            appInviteDialog.show(content);
        } else {
            AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.invite_popup_cannot_beshown));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding to the callback manager is how the Facebook SDK delivers the dialog's result
        // to the callback registered above. The request-code check below is a separate path.
        sCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_INVITE) {
            // `RESULT_OK` counts as sent and closes the screen. Any other result code shows a
            // failure message and stays.
            if (resultCode == RESULT_OK) {
                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.Invitation_Sent_Successfully));
                finish();
            } else {
                showMessage(mContext.getResources().getString(R.string.send_failed));
            }
        }
    }

    private void getProfileInfo() {

        // Reads the stored profile JSON from the local database and parses it as a sign-up
        // response. Only its result list is kept.
        mProfiletList = JsonUtils.fromJson(new ProfileDAO(DatabaseHelper.getDatabase()).getPrifileInfo(),
                UserSignUp.class).getResult();
        if (mProfiletList != null) {
            setData(mProfiletList);
        }
    }

    private void setData(List<Result> prifileList) {
        // Takes the first name from the first profile entry only.
        mFirstName = prifileList.get(0).getFirstName();
    }


    // ==================================SIMPLE INVITE===================================================

    private void getServiceResult(JsonObject jsonObject) {

        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();

        SendInviteMobileNo service = new SendInviteMobileNo(jsonObject, new ServiceCallback() {

            @Override
            public void handleOnSuccess(Object result) {

                mProgressBarDialog.cancel();
                try {
                    JSONObject object = new JSONObject(result.toString());
                    // The success toast shows the reply's "Message" field only when the status
                    // field, trimmed and compared without case, equals the success string
                    // resource. Other statuses show nothing, and a reply that is not valid JSON is
                    // only printed.
                    if (object.optString(mContext.getResources().getString(R.string.JSON_status)).trim().equalsIgnoreCase(mContext.getResources().getString(R.string.success))) {
                        AlertUtils.showToast(mContext, object.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object failureResponse) {
                mProgressBarDialog.cancel();
                // A 401 status signs the user out. Any other failure shows its message when it has
                // one.
                if (exception != null && exception.getErrorCode() == HttpStatus.SC_UNAUTHORIZED) {
                    CommonUtility.signOutBase(mContext);
                } else if (exception != null && exception.getErrorMessage() != null) {
                    AlertUtils.showToast(mContext, exception.getErrorMessage());
                }
            }
        });
        service.execute();
    }

    // Builds the invite request for the entered mobile number and sends it
    public void sendMobileNo() {
        try {
            // For an entered number 9876543210, the payload becomes {"UserID":<stored
            // id>,"ShopID":0,"Type":1,"Mobile":[{"Mobile":"9876543210"}]}.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            jsonObject.addProperty("ShopID",0);
            jsonObject.addProperty("Type",1);

            // The array holds the single trimmed number from the field, wrapped in its own object.
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObjects = new JsonObject();
            jsonObjects.addProperty("Mobile", medt_mobileno.getText().toString().trim());
            jsonArray.add(jsonObjects);

           if (jsonArray.size() > 0) {
                jsonObject.add("Mobile",jsonArray);
                getServiceResult(jsonObject);
                // The payload is logged after the request has already been started.
                LogUtils.errorLogFullPrint(jsonObject);
            } else {
                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onInviteClicked() {
    }
}
