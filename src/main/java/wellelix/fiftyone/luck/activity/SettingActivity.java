/*
 * Settings screen for choosing a proximity radius and a notification frequency, and for logging
 * out or deleting the account. Each choice is saved in AppPreference and, when a non-empty user ID
 * is stored, also sent to a remote service whose reply is parsed as JSON with a "Status" field.
 * The logout and delete actions go through a confirmation dialog. Delete waits for the server's
 * reply, while logout clears local data right away. onStart copies the stored preferences back
 * into the radio group and the proximity label, so the controls show saved values each time the
 * screen becomes visible.
 */
package wellelix.fiftyone.luck.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.service.user.CommonJSONResponceService;
import com.prilebex.service.user.UpdateNotication;
import com.prilebex.service.user.UpdateProximity;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.json.JSONObject;

import wellelix.fiftyone.luck.Adapter.LocationSpinnerAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.CustomeSpinner;
import wellelix.fiftyone.luck.widget.HeaderView;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

/**
 * The settings logic is spread over the BaseActivity hooks: onCreate builds the option list and
 * adapter, initUI binds the views, setupData attaches the listeners, and onStart restores the
 * saved state.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Holds this same activity and is used as the Context for dialogs, toasts, resources and
     * services.
     */
    private SettingActivity mContext;
    private RadioGroup mradg_notification;
    private RadioButton mrad_realtime, mrad_daily, mrad_weekly, mrad_never;
    private EditText medt_search;
    private Button mbtn_invite_fb, mbtn_invite_gpluse, mbtn_invite_gmail;
    private TextView mTxtBack, mTxtLeftIcon, mTxtCenterIcon, mTxtRightIcon;
    private TextView mtxtproximity, mtxtproximitykm, mtxtvalue, mtxtNotification, mtxt_logout, mtxt_delete;
    private View mview_divider2;
    private SeekBar mSeekBar;
    private CustomeSpinner spinnerProximity;
    /**
     * Labels shown by the proximity spinner. A spinner position indexes straight into this list,
     * so its order must match the adapter's order.
     */
    private ArrayList<String> proximityList = new ArrayList<>();
    /**
     * Last chosen notification code, from 1 to 4. If the checked id matches none of the four
     * buttons, the field keeps its previous value, which is 0 before any choice is made.
     */
    private int intNotication;
    /**
     * Only written to the log; nothing else reads it.
     */
    private boolean nIsChecked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_setting);

        // Every entry except the last has the form "<n> Km" so that stripping "Km" and trimming
        // leaves the bare number. "Unlimited" is stored as 0 instead.
        proximityList.add("10 Km");
        proximityList.add("20 Km");
        proximityList.add("30 Km");
        proximityList.add("40 Km");
        proximityList.add("50 Km");
        proximityList.add("60 Km");
        proximityList.add("70 Km");
        proximityList.add("80 Km");
        proximityList.add("90 Km");
        proximityList.add("100 Km");
        proximityList.add("Unlimited");

        // The list is filled just above, so this check always passes here.
        if (proximityList.size() > 0) {
            LocationSpinnerAdapter mProximitySpinnerAdapter = new LocationSpinnerAdapter(mContext,
                    R.layout.adapter_location_spinner_item_right, proximityList);
            // spinnerProximity is only assigned in initUI, so initUI must already have run by this
            // point.
            spinnerProximity.setAdapter(mProximitySpinnerAdapter);
        }

    }

    @Override
    protected void setUpHeaderView() {
        // Puts the screen title in the shared header and makes the back icon close this activity.
        HeaderView headerView = getHeaderView();
        headerView.setTitle(mContext.getResources().getString(R.string.setting_title));
        headerView.setLeftIcon(R.drawable.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    @Override
    protected void initUI() {
        mradg_notification = (RadioGroup) findViewById(R.id.radg_notification);
        mbtn_invite_fb = (Button) findViewById(R.id.btn_invite_fb);
        mtxtproximity = (TextView) findViewById(R.id.txtproximity);
        mtxtproximitykm = (TextView) findViewById(R.id.txtproximitykm);
        spinnerProximity = (CustomeSpinner) findViewById(R.id.spinner_select);

        mrad_realtime = (RadioButton) findViewById(R.id.rad_realtime);
        mrad_daily = (RadioButton) findViewById(R.id.rad_daily);
        mtxt_delete = (TextView) findViewById(R.id.txt_delete);
        mview_divider2 = findViewById(R.id.view_divider);

        mtxtNotification = (TextView) findViewById(R.id.txtNotification);

        mrad_weekly = (RadioButton) findViewById(R.id.rad_weekly);
        mrad_never = (RadioButton) findViewById(R.id.rad_never);
        mtxt_logout = (TextView) findViewById(R.id.txt_logout);
        // Applies the app's custom typeface to these labels and buttons. Views not listed here
        // keep the layout's default font.
        FontTypeFace.setTypeFace(mContext, mrad_daily, mtxt_logout, mrad_weekly, mrad_never,
                mtxtproximitykm, mtxtproximity, mtxtNotification, mradg_notification, mrad_realtime, mtxt_delete);


    }

    @Override
    protected void setupData() {

        // The proximity label acts as the trigger for the spinner. The spinner is opened by code
        // rather than being tapped directly.
        mtxtproximitykm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (proximityList.size() > 0) {
                    // performClick opens the spinner's dropdown, and the listener set next handles
                    // whatever the user picks.
                    spinnerProximity.performClick();
                    // setOnItemSelectedListener replaces any earlier listener, so tapping the
                    // label again never stacks duplicate handlers.
                    spinnerProximity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            mtxtproximitykm.setText(proximityList.get(position));
                            // Converts the label into the stored value. For example, "20 Km"
                            // becomes "20 " after the replace and "20" after the trim, while
                            // "Unlimited" is stored as "0".
                            if (!proximityList.get(position).equals("Unlimited")) {
                                AppPreference.getInstance().setProximity(proximityList.get(position).replace("Km", "").trim());
                            } else {
                                AppPreference.getInstance().setProximity("0");
                            }

                            // The server is told only when a non-empty user ID is stored.
                            // Otherwise the new value stays only in local preferences and a toast
                            // confirms the change.
                            if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {
                                LogUtils.error(proximityList.get(position));
                                JsonObject request = new JsonObject();
                                request.addProperty("UserID", AppPreference.getInstance().getUserID());
                                // The "0" case sends the number 0, whereas any other choice sends
                                // the stripped label as a string, for example
                                // "ProximityValue":"50".
                                if (AppPreference.getInstance().getProximity().equals("0")) {
                                    request.addProperty("ProximityValue", 0);
                                } else {
                                    request.addProperty("ProximityValue", proximityList.get(position).replace("Km", "").trim());
                                }

                                // This call is asynchronous and shows a progress dialog until the
                                // reply arrives.
                                SendDataToService(request);
                            } else {
                                AlertUtils.showToast(mContext, mContext.getString(R.string.proximityUpdated));
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        });

        // Maps the checked button to a code: realtime 1, daily 2, weekly 3, never 4. That code is
        // sent to the server and also saved in preferences.
        mradg_notification.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                LogUtils.error("id=" + mradg_notification.getCheckedRadioButtonId() + "checkedId" + checkedId);
                mradg_notification.getCheckedRadioButtonId();
                if (checkedId == R.id.rad_realtime) {
                    intNotication = 1;
                    nIsChecked = ((RadioButton) mradg_notification.findViewById(R.id.rad_realtime)).isChecked();
                } else if (checkedId == R.id.rad_daily) {
                    intNotication = 2;
                    nIsChecked = ((RadioButton) mradg_notification.findViewById(R.id.rad_daily)).isChecked();
                } else if (checkedId == R.id.rad_weekly) {
                    intNotication = 3;
                    nIsChecked = ((RadioButton) mradg_notification.findViewById(R.id.rad_weekly)).isChecked();
                } else if (checkedId == R.id.rad_never) {
                    nIsChecked = ((RadioButton) mradg_notification.findViewById(R.id.rad_never)).isChecked();
                    intNotication = 4;
                }
                LogUtils.error("nIsChecked" + nIsChecked);
                // As with proximity, the update needs a stored user ID. Without one, nothing is
                // sent or saved, and the user is asked to log in.
                if (AppPreference.getInstance().getUserID() != null && !AppPreference.getInstance().getUserID().equals("")) {

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("UserID", AppPreference.getInstance().getUserID());
                    jsonObject.addProperty("NotificationSettingID", intNotication);
                    SendNotificationService(jsonObject);

                    // The preference is written right after the request starts, without waiting
                    // for the reply. The saved value therefore reflects the user's choice even if
                    // the server call later fails.
                    AppPreference.getInstance().setNotificationSetting(String.valueOf(intNotication));
                } else {
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.sorry_please_login_first));
                }
            }
        });
        // Delete and logout share one confirmation dialog. dialogBox picks the action by comparing
        // the message text.
        mtxt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBox(mContext.getResources().getString(R.string.delete_alert));
            }
        });
        mtxt_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBox(mContext.getResources().getString(R.string.logout_alert));
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the radio selection from the stored code "1" to "4". An empty or unknown value
        // leaves the group unchanged. RadioGroup.check fires the change listener when the
        // selection changes, so restoring a value can also reach onCheckedChanged once setupData
        // has registered that listener.
        if (!AppPreference.getInstance().getNotificationSetting().equals("")) {
            if (AppPreference.getInstance().getNotificationSetting().equals("1")) {
                mradg_notification.check(R.id.rad_realtime);
            } else if (AppPreference.getInstance().getNotificationSetting().equals("2")) {
                mradg_notification.check(R.id.rad_daily);
            } else if (AppPreference.getInstance().getNotificationSetting().equals("3")) {
                mradg_notification.check(R.id.rad_weekly);
            } else if (AppPreference.getInstance().getNotificationSetting().equals("4")) {
                mradg_notification.check(R.id.rad_never);
            }
        }
        // Turns the stored proximity back into a label. "0" shows "Unlimited" and "30" shows "30
        // Km". A null or empty value falls back to Constants.DefaultAproximity with " Km" added.
        if (AppPreference.getInstance().getProximity() != null && !AppPreference.getInstance().getProximity().equals("")) {
            if (AppPreference.getInstance().getProximity().equals("0")) {
                mtxtproximitykm.setText("Unlimited");
            } else {
                mtxtproximitykm.setText(AppPreference.getInstance().getProximity() + " Km");
            }
        } else {
            mtxtproximitykm.setText(Constants.DefaultAproximity + " Km");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void SendDataToService(JsonObject request) {
        // This dialog is final so that both callbacks can close it.
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        mProgressBarDialog.show();
        new UpdateProximity(request, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {

                // On a "success" or "fail" status, the server's Message is shown as a toast. Any
                // other status shows nothing, and a parse error is only printed.
                try {
                    JSONObject mJsonobject = new JSONObject(result.toString());
                    if (mJsonobject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, mJsonobject.optString("Message"));
                    } else if (mJsonobject.optString("Status").equalsIgnoreCase("fail")) {
                        AlertUtils.showToast(mContext, mJsonobject.optString("Message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog is closed after the try/catch, so it closes even when the reply
                // cannot be parsed.
                mProgressBarDialog.cancel();
            }

            @Override
            public void handleOnFailure(ServiceException exception, Object errorCode) {
                // The dialog is closed first, so the progress indicator goes away even when no
                // toast follows. A toast appears only if the exception carries an error message.
                mProgressBarDialog.cancel();
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }

    //service for notification setting
    private void SendNotificationService(JsonObject request) {

        // Unlike the proximity update, this call shows no progress dialog. A parsed reply causes
        // no visible change, so only a failure that carries an error message gives feedback.
        new UpdateNotication(request, new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {

                try {
                    JSONObject mJsonobject = new JSONObject(result.toString());
                    if (mJsonobject.optString("Status").equalsIgnoreCase("success")) {
                    } else if (mJsonobject.optString("Status").equalsIgnoreCase("fail")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object errorCode) {

                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }

    /**
     * The positive button's action depends on msg. The exact delete_alert text, compared ignoring
     * case, starts account deletion, and any other message is handled as logout.
     */
    public void dialogBox(final String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(mContext.getResources().getString(R.string.alert));
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        if (msg.equalsIgnoreCase(mContext.getResources().getString(R.string.delete_alert))) {
                            // The request is built before local data is cleared, so the user ID is
                            // read while it is still stored.
                            JsonObject request = new JsonObject();
                            request.addProperty("UserID", AppPreference.getInstance().getUserID());
                            // The user ID and RegisteredViaID are sent together as the
                            // DeleteAccount request body.
                            request.addProperty("RegisteredViaID", 1);
                            DeleteAccountService(request);

                            // Local data is cleared and the screen left only once the reply
                            // reports success.
                        } else {
                            // Logout opens mobile verification, closes this screen, and clears all
                            // stored preferences without waiting for any server call.
                            MobileVerificationActivity.start(currActivity);
                            finish();
                            AppPreference.getInstance().clearAllData("");
                        }

                    }
                });
        // Cancel only closes the dialog. Because setCancelable(true) is set, tapping outside or
        // pressing back also dismisses it without any action.
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void DeleteAccountService(JsonObject request) {
        // Posts the request to the generic JSON service under the "DeleteAccount" operation name.
        // Replies are parsed the same way as in the other callbacks.
        new CommonJSONResponceService(request, "DeleteAccount", new ServiceCallback() {
            @Override
            public void handleOnSuccess(Object result) {

                try {
                    JSONObject mJsonobject = new JSONObject(result.toString());
                    if (mJsonobject.optString("Status").equalsIgnoreCase("success")) {
                        AlertUtils.showToast(mContext, mJsonobject.optString("Message"));
                        // The user leaves this screen only on "success". On "fail", or on a
                        // network failure, the screen stays open and local data is kept.
                        AppPreference.getInstance().clearAllData("DeleteAccount");
                        MobileVerificationActivity.start(currActivity);
                        finish();
                    } else if (mJsonobject.optString("Status").equalsIgnoreCase("fail")) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleOnFailure(ServiceException exception, Object errorCode) {

                // A network failure keeps the user on this screen with local data untouched. A
                // toast appears only when the exception has an error message.
                if (exception != null) {
                    if (exception.getErrorMessage() != null) {
                        LogUtils.error(exception.getErrorMessage());
                        AlertUtils.showToast(mContext, "Please check your network connection.");
                    }
                }
            }
        }).execute();
    }

}
