/*
 * Hosts a tab strip over a ViewPager filled by EmailandSMSSlidingAdapter. On Send, it turns the
 * contacts held in the static maps Const.hashMapEmailList and Const.hashMapSMSList into invitation
 * requests. The Send handler only checks that either map has entries, sets sendRequested and
 * navigates back to BookParkingPlanActivity. The requests themselves go out from onStop, which
 * builds one payload per map with emailData and mobileData and passes each non-empty one to
 * getInvitation. The booking id given to start lives in a static field, and both Send and Cancel
 * forward it as the Id extra.
 */
package wellelix.fiftyone.luck.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.Adapter.EmailandSMSSlidingAdapter;
import wellelix.fiftyone.luck.BaseActivity;
import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.utils.UiUtils;
import wellelix.fiftyone.luck.widget.HeaderView;

public class InviteEmailandSMSFeedActivity extends BaseActivity {

    ViewPager viewPager;
    public Button mbtn_cancel, mbtn_send;
    private Typeface tf;
    float creditValue;
    /**
     * Set only by a Send with at least one selected contact. onStop checks and resets it, so the
     * invitation calls run once per Send.
     */
    private boolean sendRequested;
    public HeaderView headerView;
    private static String BookingId;

    /**
     * Launches the screen and records the booking id in a static field shared by every instance.
     * The id is read only when Send or Cancel is tapped.
     */
    public static void start(Activity context, String Id) {
        context.startActivity(new Intent(context, InviteEmailandSMSFeedActivity.class));
        BookingId = Id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonUtility.noTitleBar(mContext);
        setContentView(R.layout.activity_invite_email_sms);
        ButterKnife.bind(this);
        UiUtils.hideSoftKeyboard(currActivity);
        tf = Typeface.createFromAsset(mContext.getAssets(), "ROBOTO-BOLD.TTF");
        init();

    }

    private void init() {

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mbtn_send = (Button) findViewById(R.id.btn_send);
        mbtn_cancel = (Button) findViewById(R.id.btn_cancel);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        viewPager.setAdapter(new EmailandSMSSlidingAdapter(getSupportFragmentManager(), currContext, ""));

        tabs.setViewPager(viewPager);
        tabs.setBackgroundColor(getResources().getColor(R.color.black));
        tabs.setTextColor(getResources().getColor(R.color.white));
        tabs.setIndicatorColor(getResources().getColor(R.color.white));
        tabs.setIndicatorHeight((int) getResources().getDimension(R.dimen.margin_5));
        tabs.setDividerColor(getResources().getColor(R.color.white));
        tabs.setUnderlineColor(getResources().getColor(R.color.black));
        tabs.setTypeface(tf, Typeface.BOLD);
        FontTypeFace.setTypeFace(mContext, mbtn_send, mbtn_cancel);
        mbtn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing BookParkingPlanActivity in this
                // task and closes the activities above it, instead of stacking a new copy.
                Intent intent = new Intent(mContext, BookParkingPlanActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("Title", mContext.getResources().getString(R.string.upload_ticket));
                intent.putExtra("Id", BookingId);
                mContext.startActivity(intent);
                finish();

            }
        });
        mbtn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogUtils.error("Email size==" + Const.hashMapEmailList.size() + " SMS Size==" + Const.hashMapSMSList.size());
                // An entry in either map is enough, so an email-only or SMS-only selection still
                // proceeds.
                if (Const.hashMapEmailList.size() > 0 || Const.hashMapSMSList.size() > 0) {
                    // The network calls are deferred: this flag plus finish makes the following
                    // onStop send the invitations. The success toast therefore appears before any
                    // request has gone out.
                    sendRequested = true;
                    AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.Invitation_Sent_Successfully));
                    Intent intent = new Intent(mContext, BookParkingPlanActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("Title", mContext.getResources().getString(R.string.upload_ticket));
                    intent.putExtra("Id", BookingId);
                    mContext.startActivity(intent);
                    finish();
                } else {
                    AlertUtils.showToast(mContext,mContext.getString(R.string.alert_select_atleast_one));
                }

            }
        });
    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void setupData() {

    }

    /**
     * Both payloads are built only on the stop that follows Send, and each is sent only when its
     * map is non-empty. The maps are cleared afterwards so later stops send nothing.
     */
    @Override
    protected void onStop() {

        super.onStop();
        if (!sendRequested)
            return;
        // Cleared before any payload is built, so a later stop without a new Send returns at the
        // check above.
        sendRequested = false;
        JsonObject params = emailData();
        JsonObject smsparams = mobileData();
        if (Const.hashMapEmailList.size() > 0)
            getInvitation(params);
        if (Const.hashMapSMSList.size() > 0)
            getInvitation(smsparams);
        Const.hashMapEmailList.clear();
        Const.hashMapSMSList.clear();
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
        headerView.setTitle(getString(R.string.invite_emai_sms));


        // The right header text is hidden on this screen; the colour and font set after this only
        // show if it is made visible again.
        headerView.getRightText().setVisibility(View.GONE);
        headerView.getRightText().setTextColor(getResources().getColor(R.color.primaryColor));
        headerView.getRightText().setBackgroundColor(getResources().getColor(R.color.white));

        FontTypeFace.setTypeFace(mContext, headerView.getRightText());
    }


    /**
     * Builds the SMS request from Const.hashMapSMSList, whose keys are mobile numbers and whose
     * values are names. Example: an entry with key 5550100 and value Contact A becomes
     * {"Name":"Contact A","Mobile":"5550100","Email":""} inside Emails, next to Type 1, ShopID 0,
     * EmailType 1 and the stored user id. Any exception is swallowed and the object built so far
     * is returned.
     */
    private JsonObject mobileData() {
        JsonObject params = null;
        try {
            AppPreference.getInstance().getUserID();
            params = new JsonObject();

            JsonArray EmailsArray = new JsonArray();

            for (Map.Entry<String, String> entry : Const.hashMapSMSList.entrySet()) {

                String cont_number = entry.getKey();
                String cont_name = entry.getValue();

                JsonObject obj2 = new JsonObject();

                // String.valueOf turns a null name into the text null rather than a JSON null.
                obj2.addProperty("Name", String.valueOf(Const.hashMapSMSList.get(cont_number)));
                obj2.addProperty("Mobile", String.valueOf(cont_number));
                obj2.addProperty("Email", "");

                EmailsArray.add(obj2);
            }

            params.addProperty("Type", 1);
            params.addProperty("ShopID", 0);
            params.addProperty("EmailType", 1);
            params.addProperty("UserID", AppPreference.getInstance().getUserID());
            params.add("Emails", EmailsArray);

        } catch (Exception e) {
        }

        return params;
    }

    /**
     * Mirrors mobileData for Const.hashMapEmailList, whose keys are email addresses and whose
     * values are names. Each entry fills Email and leaves Mobile empty. EmailType is 0 instead of
     * 1, the only top-level difference between the two payloads.
     */
    private JsonObject emailData() {
        JsonObject params = null;
        try {
            params = new JsonObject();

            JsonArray EmailsArray = new JsonArray();

            for (Map.Entry<String, String> entry : Const.hashMapEmailList.entrySet()) {
                String cont_email = entry.getKey();
                String cont_name = entry.getValue();
                JsonObject obj2 = new JsonObject();
                obj2.addProperty("Name", String.valueOf(Const.hashMapEmailList.get(cont_email)));
                obj2.addProperty("Mobile", "");
                obj2.addProperty("Email", String.valueOf(cont_email));
                EmailsArray.add(obj2);
            }

            params.addProperty("Type", 1);
            params.addProperty("ShopID", 0);
            params.addProperty("EmailType", 0);
            params.addProperty("UserID", AppPreference.getInstance().getUserID());
            params.add("Emails", EmailsArray);


        } catch (Exception e) {
        }

        return params;
    }

    /**
     * Posts one payload to the invitation API asynchronously through RetrofitCallback. This
     * handler updates no view, since onStop calls it while the screen is already finishing.
     */
    private void getInvitation(JsonObject param) {
        try {
            ApiClient.getInstance().getApi().getInvitationApi(param).enqueue(new RetrofitCallback<JsonObject>(mContext) {
                @Override
                protected void onResponseApiObject(Call call, JsonObject response) {

                    if (response != null) {

                        try {
                            LogUtils.info("Invite result--" + response);
                            // Re-parses the Gson object as org.json through its string form.
                            // getString throws if Status or Message is missing, and the catch
                            // below logs only the exception's cause.
                            JSONObject result = new JSONObject(String.valueOf(response));
                            String Status = result.getString("Status");
                            String Msg = result.getString("Message");

                            // Status is compared case-insensitively. On success the Result object
                            // must be present, or getJSONObject throws into the catch.
                            if (Status.equalsIgnoreCase("success")) {


                                JSONObject jsonObject = result.getJSONObject("Result");
                                String StatusMessage = jsonObject.optString("StatusMessage");
                                String totalPoints = jsonObject.optString("Points");
                                String message = jsonObject.optString("Message");
                                String RedeemedMessage = jsonObject.optString("RedeemMessage");

                            }


                        } catch (Exception e) {
                            LogUtils.error(e.getCause());
                        }
                    }
                }

                @Override
                protected void common() {

                }

                @Override
                protected void onResponseApi(Call call, Response response) {

                }
            });
        } catch (Exception e) {
            // Failures while starting the call are logged only when they carry a message, and the
            // cause that gets logged may itself be null.
            if (e.getMessage() != null)
                LogUtils.error(e.getCause());
        }

    }

}
