package wellelix.fiftyone.luck.Contact_List;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.prilebex.bean.res.SendInviteMobileNo;
import com.prilebex.db.AppPreference;
import com.prilebex.service.ServiceCallback;
import com.prilebex.service.ServiceException;
import com.prilebex.utils.AlertUtils;
import com.prilebex.utils.Constants;
import com.prilebex.utils.LogUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

import wellelix.fiftyone.luck.R;
import wellelix.fiftyone.luck.activity.LoginRegisterActivity;
import wellelix.fiftyone.luck.utils.CommonUtility;
import wellelix.fiftyone.luck.utils.FontTypeFace;
import wellelix.fiftyone.luck.widget.ProgressBarDialog;

public class InvitationFriendActivity extends AppCompatActivity implements View.OnClickListener {

    public static List<SendList> arraylistForSearch;
    public static List<SendList> arraylistForCSearch;
    public TextView cancelTextView;
    public TextView resetTextView;
    public TextView submitTextView;


    private ArrayList<User_new> phoneNoData;
    private ArrayList<User_new> emailData;
    private SendContactsListAdapter contactsListAdapter;
    private TextView tvEmailData;
    private TextView tvPhoneData;
    private TextView txtDialno;
    private TextView facebookData;
    private TextView other;
    private TextView googlePlusData;
    public String filterSelecledField = "PRICE_FILTER";
    private EditText minValue;
    private EditText maxValue;
    private LinearLayout ll_filter;
    private LinearLayout ll_categary;
    private ListView lvCategory;
    private RadioGroup radioGroup;
    private RadioButton rdFilter;
    private RadioButton rdCategory;
    private boolean pleaseWaitFlg = false;
    private TextView tv_title;
    private Context mContext = this;


    private EditText medt_mobileno;
    private Button mbtn_Send;
    private Dialog dialog;
    private Context context = this;
    private Context activity = this;
    private JSONObject jsonobjSuper;


    /**
     * Returns true below API 23, where permissions are granted at install time, and also when
     * context or permissions is null. Otherwise it returns false as soon as any one permission is
     * not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        try {
            pleaseWaitFlg = false;
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            tv_title = (TextView) findViewById(R.id.myhistoryText);
            tvEmailData = (TextView) findViewById(R.id.email_data);
            tvPhoneData = (TextView) findViewById(R.id.phone_data);

            facebookData = (TextView) findViewById(R.id.Facebook_data);
            txtDialno = (TextView) findViewById(R.id.txt_dialno);
            other = (TextView) findViewById(R.id.other);
            googlePlusData = (TextView) findViewById(R.id.google_plus_data);
            mCallbackManager = CallbackManager.Factory.create();
            mbtn_Send = (Button) findViewById(R.id.btn_Send);
            medt_mobileno = (EditText) findViewById(R.id.edt_mobileno);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            medt_mobileno.setFocusableInTouchMode(true);
            medt_mobileno.requestFocus();

            Const.strType = "1";

            Const.shopperId = "0";
            String[] permissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (!hasPermissions(this, permissions)) {
                // Request code 1 must match the case in onRequestPermissionsResult, which treats
                // result index 0 as READ_CONTACTS, so READ_CONTACTS has to stay first in this
                // array.
                ActivityCompat.requestPermissions(this, permissions, 1);
            }

            tvEmailData.setOnClickListener(this);
            tvPhoneData.setOnClickListener(this);
            facebookData.setOnClickListener(this);
            googlePlusData.setOnClickListener(this);
            other.setOnClickListener(this);
            mContext = this;
            setTvEmailData();
            mbtn_Send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty user id means nobody is logged in. In that case the login screen
                    // opens and no invite is sent.
                    if (!AppPreference.getInstance().getUserID().equals("")) {
                        if (medt_mobileno.getText().length() > 0) {
                            sendMobileNo();
                        } else {
                            AlertUtils.showToast(mContext,getString(R.string.enter_mobile_no));
                        }
                    } else {
                        AlertUtils.showToast(mContext,getString(R.string.please_login_required));
                        startActivity(new Intent(mContext,LoginRegisterActivity.class));
                    }
                }
            });


            FontTypeFace.setTypeFace(mContext,tvEmailData,txtDialno,tvPhoneData,other,tv_title,mbtn_Send,medt_mobileno);


            // Keeps the soft keyboard hidden on entry even though the number field requested focus
            // above.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } catch (Exception e) {
            Log.e("error", "error in invite");
        }


        if (!AppPreference.getInstance().getDialNo().equalsIgnoreCase("")) {
            txtDialno.setText(AppPreference.getInstance().getDialNo());
        }
        // This runs outside the try above, so it still runs if setup failed. ContactList only
        // starts the loading service once the contacts permission flag is set.
        ContactList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = getSharedPreferences("logInData", Context.MODE_PRIVATE);
        String checkContectData = prefs.getString("contacts_data", "");
        switch (view.getId()) {
            case R.id.email_data:
                DBHandlerEmail db = new DBHandlerEmail(this);
                List<Shop> shopArrayList = db.getAllShops();
                // The email table is filled in the background by MyWebRequestService. Until that
                // has finished, an empty table shows a retry toast instead of an empty contacts
                // screen.
                if (shopArrayList.size() > 0)
                    emaildata();
                else
                    AlertUtils.showToast(mContext,"Please Try Again");
                break;
            case R.id.phone_data:
                DBHandler db1 = new DBHandler(this);
                List<Shop> shopArrayList2 = db1.getAllShops();
                if (shopArrayList2.size() > 0)
                    phoneData();
                else
                   AlertUtils.showToast(mContext,"Please Try Again");
                break;
            case R.id.other: {

                Intent intent=new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Invitation to Join Shopmate.example");

                String nmae =AppPreference.getInstance().getUserName();
                // With no stored user name the message reads "Hey,your friend has invited you to
                // join …", because "Hey," is joined directly to the name with nothing between.
                if(nmae.equals(""))
                    nmae="your";

                String msg1 =  nmae+" friend has invited you to join Shopmate.example, India's No-1 app for discovering nearby Malls/Markets/Hypermarts. Download the application from here:";
                String stringToPost ="Hey,"+msg1;
                intent.putExtra(android.content.Intent.EXTRA_TEXT,stringToPost+"http://qrs.ly/l851gh4");
                // The plain-text share goes through a chooser, so the user picks the app that
                // sends it.
                context.startActivity(Intent.createChooser(intent, "Invite Friends"));

                break;
            }
            case R.id.google_plus_data:
                onInviteClicked();
                break;
            default:
                break;
        }
    }


    /*
    get id
    get name
    store gmail data*/
    private void emaildata() {

        Const.strType = "1";

        Const.StrContacts = "Gmail Contacts";
        Const.friendList = new ArrayList<>();
        List<Shop> shopArrayList = new DBHandlerEmail(this).getAllShops();

        for (Shop cn : shopArrayList) {
            String log = "Id: " + cn.getId() + " ,Name: " + cn.getName() + " ,Address: " + cn.getAddress();

            Log.d("Shop: : ", log);

            SendList data = new SendList();
            // In the email table the address column holds the email address, which is passed
            // through setMobile.
            data.setMobile(cn.getAddress());
            data.setName(cn.getName());
            Const.friendList.add(data);
        }
        String openType = "Email";
        Const.selectdataSend = openType;
        // There is one checked flag per entry of friendList. It has to be reallocated after the
        // list is rebuilt, or the flag indexes stop matching the entries.
        Const.itemSocailChecked = new boolean[Const.friendList.size()];
        // EmailType "0" marks the email list and "1" the phone list, matching the openType set
        // just above.
        Const.EmailType = "0";

        Intent intent = new Intent(this, ContactsActivity.class);
        intent.putExtra("contacts", openType);
        startActivity(intent);
    }

    private void phoneData() {

        Const.strType = "1";
        Const.StrContacts = "Phone Contacts";
        Const.friendList = new ArrayList<>();
        List<Shop> shopArrayList = new DBHandler(this).getAllShops();

        for (Shop cn : shopArrayList) {
            String log = "Id: " + cn.getId() + " ,Name: " + cn.getName() + " ,Address: " + cn.getAddress();
            Log.d("Shop: : ", log);
            SendList data = new SendList();
            data.setMobile(cn.getAddress());
            data.setName(cn.getName());
            Const.friendList.add(data);
        }
        String openType = "Mobile";
        Const.selectdataSend = openType;
        Const.EmailType = "1";
        Const.itemSocailChecked = new boolean[Const.friendList.size()];
        Intent intent = new Intent(this, ContactsActivity.class);
        intent.putExtra("contacts", openType);
        startActivity(intent);
    }

    private void setTvEmailData() {
        SharedPreferences prefs = getSharedPreferences("logInData", Context.MODE_PRIVATE);
        String checkContectData = prefs.getString("contacts_data", "");
        // Preloads friendList from the email table at start-up without opening a screen. The table
        // may still be empty while the service runs.
        Const.friendList = new ArrayList<>();
        List<Shop> shopArrayList = new DBHandlerEmail(this).getAllShops();
        for (Shop cn : shopArrayList) {
            String log = "Id: " + cn.getId() + " ,Name: " + cn.getName() + " ,Address: " + cn.getAddress();
            Log.d("Shop: : ", log);
            SendList data = new SendList();
            data.setMobile(cn.getAddress());
            data.setName(cn.getName());
            Const.friendList.add(data);
        }

        String openType = "Email";
        Const.selectdataSend = openType;
    }

    /**
     * Builds {"SessionUserid", "FromWhere":"contact", "IsEmail",
     * "data":{"EmailData":[{"Name","Mobile","Email":""}]}}. Keys of hashMapFriendList are used as
     * numbers and values as names. It returns null only if an exception happens before the object
     * is created, and a partly filled object if one happens later.
     */
    private JSONObject mobileData() {
        JSONObject jSonObject = null;
        try {
            SharedPreferences prefs = activity.getSharedPreferences("logInData", Context.MODE_PRIVATE);
            String UserID = prefs.getString("UserID", "");
            jSonObject = new JSONObject();
            JSONArray jsondata = new JSONArray();

            jSonObject.put("SessionUserid", UserID);
            jSonObject.put("FromWhere", "contact");
            jSonObject.put("IsEmail", "1");
            JSONObject jsonObjData;
            for (Map.
                    Entry<String, String> entry : Const.hashMapFriendList.entrySet()) {
                String key = entry.getKey();
                String Value = entry.getValue();

                JSONObject Data_object = new JSONObject();
                Data_object.put("Name", String.valueOf(Const.hashMapFriendList.get(key)));
                Data_object.put("Mobile", String.valueOf(key));
                Data_object.put("Email", "");
                jsondata.put(Data_object);
            }
            jsonObjData = new JSONObject();
            jsonObjData.put("EmailData", jsondata);
            jSonObject.put("data", jsonObjData);
        } catch (Exception r) {

        }
        return jSonObject;
    }

    /**
     * Same payload shape as mobileData, but with "FromWhere":"gmail". Each map key goes into
     * "Email" and "Mobile" is left empty.
     */
    private JSONObject emailData() {
        JSONObject jSonObject = null;
        try {
            SharedPreferences prefs = activity.getSharedPreferences("logInData", Context.MODE_PRIVATE);
            String UserID = prefs.getString("UserID", "");
            jSonObject = new JSONObject();
            JSONArray jsondata = new JSONArray();

            jSonObject.put("SessionUserid", UserID);
            jSonObject.put("FromWhere", "gmail");
            jSonObject.put("IsEmail", "1");
            JSONObject jsonObjData;
            for (Map.
                    Entry<String, String> entry : Const.hashMapFriendList.entrySet()) {
                String key = entry.getKey();
                String Value = entry.getValue();

                JSONObject Data_object = new JSONObject();
                Data_object.put("Name", String.valueOf(Const.hashMapFriendList.get(key)));
                Data_object.put("Mobile", "");
                Data_object.put("Email", String.valueOf(key));
                jsondata.put(Data_object);
            }
            jsonObjData = new JSONObject();
            jsonObjData.put("EmailData", jsondata);
            jSonObject.put("data", jsonObjData);
        } catch (Exception r) {

        }
        return jSonObject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Facebook callback manager so its callbacks get them.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private static final int REQUEST_INVITE = 0;
    private CallbackManager mCallbackManager;


    private void onInviteClicked() {
    }

    public void sendMobileNo() {
        try {
            // Payload shape: {"UserID":id,"ShopID":0,"Type":1,"Mobile":[{"Mobile":"<trimmed
            // input>"}]}.
            JsonObject jsonSend = new JsonObject();
            jsonSend.addProperty("UserID", AppPreference.getInstance().getUserID());
            jsonSend.addProperty("ShopID", 0);
            jsonSend.addProperty("Type", Constants.KEY_SIMPLE_INVITE);
            JsonArray jsondata = new JsonArray();
            JsonObject Data_object = new JsonObject();
            Data_object.addProperty("Mobile", medt_mobileno.getText().toString().trim());
            jsondata.add(Data_object);

            if (jsondata.size() > 0) {
                jsonSend.add("Mobile", jsondata);
                getServiceResult(jsonSend);
                LogUtils.errorLogFullPrint(jsonSend);
            } else {
                AlertUtils.showToast(mContext, mContext.getResources().getString(R.string.alert_select_atleast_one));
            }


        } catch (Exception r) {
            r.printStackTrace();
        }


    }

    private void getServiceResult(JsonObject request) {
        final ProgressBarDialog mProgressBarDialog = new ProgressBarDialog(mContext);
        // The dialog is cancelled in both the success and the failure callback, so every outcome
        // closes it.
        mProgressBarDialog.show();
        SendInviteMobileNo mSendInviteMobileNo = new SendInviteMobileNo(request, new ServiceCallback() {
            @Override
            public void handleOnSuccess(final Object object) {
                mProgressBarDialog.cancel();
                try {

                    // The input is cleared on any successful response, before the status is
                    // checked. A message is shown only when the status equals the success string.
                    medt_mobileno.setText("");
                    JSONObject responseObj = new JSONObject(object.toString());

                    String statusCode = responseObj.optString(mContext.getResources().getString(R.string.JSON_status)).trim();
                    if(statusCode.equalsIgnoreCase(mContext.getResources().getString(R.string.success))){
                        AlertUtils.showToast(mContext,responseObj.optString("Message"));
                    }


                } catch (Exception r) {
                    r.printStackTrace();
                }
            }

            @Override
            public void handleOnFailure(ServiceException error, final Object jsonObjectNew) {
                mProgressBarDialog.cancel();
                // A 401 signs the user out. Other failures show their message only when there is
                // one.
                if (error != null && error.getErrorCode() == HttpStatus.SC_UNAUTHORIZED) {
                    CommonUtility.signOutBase(mContext);
                } else if (error != null && error.getErrorMessage() != null) {
                    AlertUtils.showToast(mContext,error.getErrorMessage());
                }
            }
        });
        mSendInviteMobileNo.execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {


        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    boolean readContactsGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // Results come back in the order of the array requested in onCreate, so index
                    // 0 is READ_CONTACTS. Only that grant decides whether contacts are loaded.
                    boolean writeContactsGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (readContactsGranted) {
                        // The flag is static, so it stays set for later activities in the same
                        // process, and ContactList checks it before it starts the service.
                        Constants.ispermissionenabled = true;
                        ContactList();
                    }
                }
            }
        }
    }

    private void ContactList() {
        if (Constants.ispermissionenabled) {
            String deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("logInData", Context.MODE_PRIVATE);
            // The default "false" never equals a real ANDROID_ID. The service writes the id only
            // after both tables are filled, so an interrupted load is retried on the next create.
            String deviceIdContect = sharedPreferences.getString("deviceId", "false");
            String searchKey = sharedPreferences.getString("search_key", "false");
            // Re-read contacts only when they were not yet loaded on this device
            if (!deviceIdContect.equals(deviceId)) {

                Intent intent = new Intent(mContext, MyWebRequestService.class);
                startService(intent);

            }
        }
    }


}
