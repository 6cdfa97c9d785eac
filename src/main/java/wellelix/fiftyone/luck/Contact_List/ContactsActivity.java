package wellelix.fiftyone.luck.Contact_List;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prilebex.db.AppPreference;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.MovieDetailsActivity;
import wellelix.fiftyone.luck.activity.ProfileOfferListActivity;
import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.api.RetrofitCallback;
import wellelix.fiftyone.luck.retrofit.request.model.RuUserIdRequest;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.MoveRedeemDialog;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;
import wellelix.fiftyone.luck.widget.ShoppingInstructionsDialog;

/**
 * Lists the selected contacts and sends invitations to them
 */
public class ContactsActivity extends AppCompatActivity implements View.OnClickListener {

    public static String REQUEST_TAG = "HistoryActivity";
    public final Activity currActivity = this;
    public final Context currContext = this;
    private Context activity = this;
    private TextView tvPhoneData, tvEmailData, tv_title;
    private ArrayList<User_new> phoneNoData;
    private ArrayList<User_new> emailData;

    private Context mContext;
    private ProgressBarDialog mProgressBarDialog;
    private String Message;
    public static int Limit;
    public static int TotalSentToday,BalanceLimit;
    private EditText editsearch;
    private ImageView searchIcon,checkIcon;
    public TextView resetTextView, submitTextView, cancelTextView, mtxt_tandc;
    private String checkedFlg;
    public List<SendList> friendList;
    private SendContactsListAdapter contactsListAdapter;
    private ListView lvCategory;
    public static TextView bt_procced;
    private ApiClient apiClient;
    private static String selectdataSend;

    /**
     * Function to set ListView height
     * @param myListView list view
     */
    public static void setListViewHeightBasedOnChildren(ListView myListView) {
        // Sizes the list to the full height of all its rows, so it can sit inside a scrolling
        // parent without scrolling on its own. With no adapter it does nothing.
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }

        int totalHeight = 0;
        View listItem = null;
        // The width spec is the list's current width, taken as UNSPECIFIED, so rows are never
        // clipped horizontally while they are measured.
        int width= View.MeasureSpec.makeMeasureSpec(myListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < myListAdapter.getCount(); i++) {
            // The previous row view is passed back as the convertView, so the adapter may reuse
            // one view for measuring every row.
            listItem = myListAdapter.getView(i, listItem, myListView);
            if(i==0)
                listItem.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

            listItem.measure(width, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = myListView.getLayoutParams();
        // Dividers fall only between rows. For example, 3 rows of 100 px with 2 px dividers give
        // 300 + 2 × 2 = 304 px.
        layoutParams.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onCreate(final Bundle aSavedInstanceState) {
        super.onCreate(aSavedInstanceState);
        setContentView(R.layout.activity_for_contacts_friend);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Resets the shared selection counter on every entry, so counts from an earlier visit do
        // not carry over.
        Const.selectedContectsCounter=0;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This is the same list object as Const.friendList, not a copy, so changes on either side
        // are seen by both.
        friendList=Const.friendList;
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText(Const.StrContacts);
        selectdataSend=getIntent().getStringExtra("contacts");
        bt_procced = (TextView) findViewById(R.id.bt_procced);
        lvCategory = (ListView) findViewById(R.id.lv_category);
        editsearch = (EditText)findViewById(R.id.search_new);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        checkIcon = (ImageView)findViewById(R.id.check_icon);
        mtxt_tandc=(TextView)findViewById(R.id.txt_tandc);

        bt_procced.setOnClickListener(this);
        mtxt_tandc.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        FontTypeFace.setTypeFace(activity,tv_title,editsearch,bt_procced,mtxt_tandc);
        mContext=this;

        // Type "2" is the only type that shows the terms link and gets the balance check below.
        if(Const.strType.equalsIgnoreCase("2")){
            mtxt_tandc.setVisibility(View.VISIBLE);
        }else{
            mtxt_tandc.setVisibility(View.GONE);
        }
        searchIcon.setVisibility(View.VISIBLE);
        editsearch.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        apiClient=ApiClient.getInstance();

        //Adding listener for edittext changes
        editsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * Method for searching from edittext
             * @param arg0 edited text
             */
            @Override
            public void afterTextChanged(Editable arg0) {

                // The query is lowercased with the device locale before it is passed to the
                // adapter filter.
                String strQrySearch = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                // Clearing the flag sends the next checkbox tap to the final branch of its
                // handler, which unchecks everything.
                checkedFlg="";
                if(!TextUtils.isEmpty(strQrySearch)) {
                    contactsListAdapter.filter(strQrySearch);
                } else {
                    searchIcon.setVisibility(View.VISIBLE);
                    editsearch.setVisibility(View.GONE);
                    tv_title.setVisibility(View.VISIBLE);
                }
            }
        });
        // Type "2" starts with nothing selected and no count on the button. Every other type
        // starts with all contacts checked and shows the total.
        if(Const.strType.equalsIgnoreCase("2")){
            checkedFlg = "uncheck";
            checkIcon.setImageResource(R.drawable.checkbox_unchk_registration);
            bt_procced.setText(mContext.getResources().getString(R.string.Send_Invite));
            checkIcon.setVisibility(View.INVISIBLE);
        }else{
            checkedFlg = "checked";
            checkIcon.setImageResource(R.drawable.checkbox_chk_registration);
            bt_procced.setText(mContext.getResources().getString(R.string.Send_Invite) + " (" + friendList.size() + ")");

            checkIcon.setVisibility(View.VISIBLE);
        }


        checkIcon.setClickable(true);
        editsearch.setEnabled(false);

        // The adapter receives the flag at construction, so every change to the flag below must
        // build a new adapter.
        contactsListAdapter = new SendContactsListAdapter(activity, friendList,checkedFlg);
        lvCategory.setAdapter(contactsListAdapter);
        setListViewHeightBasedOnChildren(lvCategory);

        //OnClickListener for checkbox
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch swaps in a fresh adapter built with the new flag. The last branch
                // handles the empty flag left behind by a search.
                if(checkedFlg.equals("checked")){

                    checkedFlg = "uncheck";
                    checkIcon.setImageResource(R.drawable.checkbox_unchk_registration);
                    bt_procced.setText(mContext.getResources().getString(R.string.Send_Invite));
                    contactsListAdapter = new SendContactsListAdapter(activity,friendList,checkedFlg);
                    lvCategory.setAdapter(contactsListAdapter);
                }
                else if(checkedFlg.equals("uncheck")){

                    checkIcon.setImageResource(R.drawable.checkbox_chk_registration);
                    checkedFlg = "checked";
                    bt_procced.setText(mContext.getResources().getString(R.string.Send_Invite) + " (" + friendList.size() + ")");
                    contactsListAdapter = new SendContactsListAdapter(activity,friendList,checkedFlg);
                    lvCategory.setAdapter(contactsListAdapter);
                }
                else{

                    checkedFlg = "uncheck";
                    checkIcon.setImageResource(R.drawable.checkbox_unchk_registration);
                    bt_procced.setText(mContext.getResources().getString(R.string.Send_Invite));
                    contactsListAdapter = new SendContactsListAdapter(activity,friendList,checkedFlg);
                    lvCategory.setAdapter(contactsListAdapter);
                }
                // The height is recomputed only when there are rows to measure.
                if (friendList.size()>0){
                    setListViewHeightBasedOnChildren(lvCategory);
                }

            }
        });

        currActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Integer.parseInt throws if shopperId is not numeric. The balance is fetched only for a
        // positive shop id with type "2".
        if(Integer.parseInt(Const.shopperId) >0 && Const.strType.equalsIgnoreCase("2")) {
            InviteCheckBalanceServiceCall();
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //handling menu buttons
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        searchIcon.setVisibility(View.VISIBLE);
        editsearch.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // BalanceLimit is static and reset here. It is refilled only by the balance call made in
        // onCreate, so until then type-"2" sends are refused.
        BalanceLimit=0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_procced:
                JsonObject mainObject=null;
                // Any extra value other than "Email" or "Mobile" leaves the request body null.
                if (selectdataSend.equals("Email")){
                    mainObject = emailData();
                }
                else if (selectdataSend.equals("Mobile")){
                    mainObject = mobileData();
                }

                // For type "2" with a shop, 1 to BalanceLimit contacts must be selected. For
                // example, with a limit of 5 and 7 selected, the toast reads "Please select only 5
                // numbers."
                if(Integer.parseInt(Const.shopperId) >0 && Const.strType.equalsIgnoreCase("2")){
                    if(Const.hashMapFriendList.size()>0){
                        if(Const.hashMapFriendList.size()<=BalanceLimit) {
                            getInvitation(mainObject);
                        }else{
                            if(BalanceLimit>0){
                                AlertUtils.showToast(mContext, "Please select only " +BalanceLimit+" numbers.");
                            }else{
                                AlertUtils.showToast(mContext, mContext.getString(R.string.movie_limit_complete));
                            }
                        }

                    }else{
                        AlertUtils.showToast(mContext,mContext.getString(R.string.alert_select_atleast_one));
                    }
                }else{
                    getInvitation(mainObject);
                }

                break;

            case R.id.txt_tandc:
                ShowIns();
                break;
            case R.id.search_icon:
                searchIcon.setVisibility(View.GONE);
                editsearch.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                editsearch.setEnabled(true);
                editsearch.setClickable(true);
                editsearch.setFocusableInTouchMode(true);
                editsearch.requestFocus();
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.showSoftInput(editsearch, InputMethodManager.SHOW_IMPLICIT);
                break;

        }
    }

    /**
     * Builds the invitation body from Const.hashMapFriendList. Each key is a phone number and each
     * value is the contact name.
     */
    private JsonObject mobileData(){
        String str_userId ="";
        JsonObject mainObject = null;
        try {
            str_userId = AppPreference.getInstance().getUserID();
            mainObject = new JsonObject();


            JsonArray ja = new JsonArray();
            // Every selected contact becomes one entry, and duplicates are impossible because map
            // keys are unique.
            for (Map.Entry<String, String> ent : Const.hashMapFriendList.entrySet()) {
                String key = ent.getKey();
                String value = ent.getValue();
                JsonObject obj = new JsonObject();
                obj.addProperty("Name",String.valueOf(Const.hashMapFriendList.get(key)));
                obj.addProperty("Mobile",String.valueOf(key));
                obj.addProperty("Email","");

                ja.add(obj);
            }
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            mainObject.addProperty("Type", Const.strType);
            mainObject.addProperty("ShopID",Const.shopperId);
            mainObject.addProperty("EmailType", Const.EmailType);
            mainObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            // Mobile entries also go under "Emails", with the Email field left blank.
            mainObject.add("Emails", ja);
        }catch (Exception ex){

        }
        // Any exception is swallowed, so the result may be null or missing its later properties.
        return  mainObject;
    }

    /**
     * Same body shape as mobileData, but each map key is an email address and Mobile is left
     * blank.
     */
    private JsonObject emailData(){
        String str_userId ="";
        JsonObject mainObject = null;
        try {
            str_userId = activity.getSharedPreferences(
                    "logInData", activity.MODE_PRIVATE).getString(
                    "UserID", "");
            mainObject = new JsonObject();


            JsonArray ja = new JsonArray();
            for (Map.Entry<String, String> ent : Const.hashMapFriendList.entrySet()) {
                String key = ent.getKey();
                String value = ent.getValue();
                JsonObject obj = new JsonObject();
                obj.addProperty("Name",String.valueOf(Const.hashMapFriendList.get(key)));
                obj.addProperty("Mobile","");
                obj.addProperty("Email",String.valueOf(key));

                ja.add(obj);
            }
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            mainObject.addProperty("Type", Const.strType);
            mainObject.addProperty("ShopID",Const.shopperId);
            mainObject.addProperty("EmailType", Const.EmailType);
            mainObject.addProperty("UserID", AppPreference.getInstance().getUserID());
            mainObject.add("Emails", ja);
        }catch (Exception ex){

        }
        // Any exception is swallowed, so the result may be null or missing its later properties.
        return  mainObject;
    }
    /**
     * Shows a progress dialog, then posts the invitation. The dialog is closed in the object
     * callback, or in the catch block if enqueueing throws.
     */
    private void getInvitation(JsonObject mainObject){
        try{
            mProgressBarDialog = new ProgressBarDialog(mContext);
            mProgressBarDialog.show();
            apiClient.getApi().getInvitationApi(mainObject).enqueue(new RetrofitCallback<JsonObject>(currActivity) {
                @Override
                protected void onResponseApi(Call<JsonObject> call, Response<JsonObject> response) {

                }

                @Override
                protected void onResponseApiObject(Call<JsonObject> call, JsonObject response) {
                    if (response != null){
                        try{
                            LogUtils.info("Invite result--"+response);
                            JSONObject mainJsonObj=new JSONObject(String.valueOf(response));
                            String status=mainJsonObj.getString("Status");
                            String message=mainJsonObj.getString("Message");
                            // On a non-success status only the server message is shown, and the
                            // activity stays open.
                            if (status.equalsIgnoreCase("success")){

                                JSONObject resultObj=mainJsonObj.getJSONObject("Result");
                                // optString returns "" for a missing key, so the redeem dialog
                                // needs both StatusMessage and Message to be non-empty. Otherwise
                                // the activity finishes.
                                String titleString=resultObj.optString("StatusMessage");
                                String point_string=resultObj.optString("Points");
                                String pointsTitle=resultObj.optString("Message");
                                String insufficientTitle=resultObj.optString("RedeemMessage");

                                AlertUtils.showToast(mContext,message);
                                if (titleString!=null&&pointsTitle!=null){
                                    if (!titleString.equalsIgnoreCase("")&&!pointsTitle.equalsIgnoreCase(""))
                                    DialogForRedeem(titleString,point_string,pointsTitle,insufficientTitle);
                                    else
                                        finish();
                                }
                                else
                                    finish();

                            }else {
                                AlertUtils.showToast(mContext,message);
                            }
                        }catch (Exception ex){
                            LogUtils.error(ex.getCause());
                        }

                    }
                }

                @Override
                protected void common() {
                    mProgressBarDialog.cancel();

                }
            });

        }catch (Exception ex){
            mProgressBarDialog.cancel();
            if (ex.getMessage()!=null)
                LogUtils.error(ex.getCause());
        }
    }

    /**
     * Redeem prompt shown after a successful invite. Touches outside do not dismiss it, so it
     * closes only through one of its three buttons.
     */
    private void DialogForRedeem(String title ,String point_string,String pointsTitle,String insufficientTitle){
        final MoveRedeemDialog dialog = new MoveRedeemDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);

        dialog.setTitle(title);
        dialog.setPointsTitle(point_string);
        dialog.setPointsDescTitle(pointsTitle);
        dialog.setInsufficientTitle(insufficientTitle);

        // The left button and the cross both close the dialog and finish this screen.
        dialog.setLeftbutton(R.id.dialogAdvance_btnleft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ContactsActivity.this.finish();
            }
        });
        // The right button opens the offer list under the redeem title and finishes this screen.
        dialog.setRightButton(R.id.dialogAdvance_btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(mContext, ProfileOfferListActivity.class);
                mIntent.putExtra("Title", mContext.getResources().getString(R.string.redeem_fd_cash));
                startActivity(mIntent);
                finish();
            }
        });
        dialog.setCrossId(R.id.re_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ContactsActivity.this.finish();
            }
        });

        dialog.show();
    }

    /**
     * Dialog to show shopping instructions
     */
    private void ShowIns(){
        // Does nothing when the instruction list held by MovieDetailsActivity is null.
        if(MovieDetailsActivity.mMovieInsList!=null) {
            ShoppingInstructionsDialog shoppingInstructionsDialog = new ShoppingInstructionsDialog(mContext, MovieDetailsActivity.mMovieInsList);
            shoppingInstructionsDialog.setCanceledOnTouchOutside(true);
            shoppingInstructionsDialog.show();
        }
    }

    /**
     * Fetches today's invite allowance for the current shop and user. Both ids must parse as
     * integers, or the request is never built.
     */
    private void InviteCheckBalanceServiceCall(){
        RuUserIdRequest mCommonRequest = new RuUserIdRequest();
        mCommonRequest.setOfferID(Integer.parseInt(Const.shopperId));
        mCommonRequest.setUserID(Integer.parseInt(AppPreference.getInstance().getUserID()));
        apiClient.getApi().getInvitationBalance(mCommonRequest).enqueue(new RetrofitCallback<JsonObject>(mContext) {
            @Override
            protected void onResponseApi(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            protected void onResponseApiObject(Call<JsonObject> call, JsonObject response) {
                if (response != null) {
                    try {
                        LogUtils.info("Balance result--" + response);
                        JSONObject mainJsonObj = new JSONObject(String.valueOf(response));
                        String status = mainJsonObj.getString("Status");
                        String message = mainJsonObj.getString("Message");
                        // Status is not checked. A missing Result throws and leaves the previous
                        // values in place.
                        JSONObject resultObj = mainJsonObj.getJSONObject("Result");
                        // optInt gives 0 for a missing key, and a BalanceLimit of 0 blocks every
                        // type-"2" send.
                        Limit = resultObj.optInt("Limit");
                        TotalSentToday = resultObj.optInt("TotalSentToday");
                        Message = resultObj.optString("Message");
                        BalanceLimit = resultObj.optInt("BalanceLimit");
                        LogUtils.info("Balance Limit==" + BalanceLimit);


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            @Override
            protected void common() {

            }
        });
    }
}
