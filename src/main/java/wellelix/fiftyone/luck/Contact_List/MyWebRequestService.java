package wellelix.fiftyone.luck.Contact_List;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import wellelix.fiftyone.luck.utils.ContactUtility;

/**
 * Runs on an IntentService worker thread, one intent at a time. It wipes and rebuilds the phone
 * and email contact tables from the device, then records in prefs that loading finished on this
 * device.
 */
public class MyWebRequestService extends IntentService {

    public static final String REQUEST_STRING = "myRequest";
    public static int total = 0;
    private static ContectsListener mListener;
    private String Already_exist;
    private boolean contectListCounter;
    private ArrayList<HashMap> phoneNoData;
    private ArrayList<? extends User_new> emailData;
    private HashMap<String, User_new> userNewHashMap;
    private Cursor phones;
    private ArrayList<HashMap> selectUserList;
    private ContentResolver resolver;
    private SharedPreferences sharedPreferences;
    private SelectUserAdapter adapter;

    public MyWebRequestService()
    {
        super("MyWebRequestService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            DBHandler db = new DBHandler(this);
            DBHandlerEmail db1 = new DBHandlerEmail(this);
            selectUserList = new ArrayList<>();
            userNewHashMap = new HashMap<>();
            // Both tables are cleared first so a reload does not duplicate rows. An exception
            // after this point leaves them partly filled and skips the prefs write, so loading
            // runs again later.
            db.deleteAllShop();
            db1.deleteAllShop();

             phoneNoData= getContact();
            for (int i = 0; i < phoneNoData.size(); i++) {

                HashMap<String, User_new> contactsByNumber = phoneNoData.get(i);
                // getContact always returns a list with exactly one map, keyed by normalized phone
                // number.
                for (Object key : contactsByNumber.keySet()) {

                    User_new contact=contactsByNumber.get(String.valueOf(key));


                    // Shop's third argument, its address, carries the phone number that the
                    // activity later reads through getAddress.
                    db.addShop(new Shop("" + contact.getId(), "" + contact.getName(), "" + contact.getMobileNo(), "USA"));

                }
            }
            emailData =ContactUtility.getNameEmailPhoto(this);


            for (int j = 0; j < emailData.size(); j++) {

                db1.addShop(new Shop("" + emailData.get(j).getId(), "" + emailData.get(j).getName(), "" + emailData.get(j).getEmail(), "USA"));
            }
            SharedPreferences prefs = getSharedPreferences("logInData", Context.MODE_PRIVATE);
            SharedPreferences.Editor loginPrefsEditor = prefs.edit();
            loginPrefsEditor.putString("contacts_data", "true");
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            loginPrefsEditor.putString("deviceId", deviceId);

            // commit writes synchronously. That is fine here because this runs on the worker
            // thread, and the id is stored only after both tables are filled.
            loginPrefsEditor.commit();


        }catch (Exception w)
        {
            Log.e("contact_list_service",""+w);


        }







    }


    private  ArrayList<HashMap> getContact() {
        try {

            phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, "_id ASC");

                if (phones == null) {
                    Log.e("Cursor close 1", "----------------");
                } else {


                    Log.e("count", "" + phones.getCount());

                    if (phones.getCount() == 0) {
                        contectListCounter = false;

                    }

                    while (phones.moveToNext()) {
                        // The values start as "" so a failed column read leaves number empty,
                        // which the length check below rejects.
                        String fullName = "", number = "", id = "";
                        try {
                            id = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            fullName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                        } catch (Exception s) {
                            Log.e("contact_list_service", "" + s);
                        }
                        try {
                            // The length is checked before "-" and spaces are removed. For
                            // example, "12-34-5" passes with 7 characters although only 5 digits
                            // are stored.
                            if (number.length() > 5) {

                                User_new contact = new User_new();
                                contact.setName("" + fullName);


                                contact.setMobileNo("" + number.replace("-","").replace(" ","").trim());

                                contact.setId("" + id);
                                // Keying by the normalized number means a number that appears more
                                // than once keeps the contact read last. Rows come in ascending
                                // _id order.
                                userNewHashMap.put(number.replace("-","").replace(" ","").trim(), contact);
                            }
                        }catch (Exception s){
                            Log.e("contact_list_service",""+s);
                        }
                    }
                }
        }catch (Exception es){
            Log.e("contact_list_service",""+es);
        }
        // The map is added even when the query failed or returned no rows, so callers always get
        // one map, possibly empty.
        selectUserList.add(userNewHashMap);
        return selectUserList;
    }
}
