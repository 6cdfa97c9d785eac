package wellelix.fiftyone.luck.services;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.prilebex.bean.res.response.CommanResponse;
import com.prilebex.db.AppPreference;
import com.prilebex.utils.DeviceUtils;
import com.prilebex.utils.LogUtils;

import java.util.ArrayList;

import retrofit2.Response;

import wellelix.fiftyone.luck.retrofit.api.ApiClient;
import wellelix.fiftyone.luck.retrofit.request.model.SaveContact;
import wellelix.fiftyone.luck.retrofit.request.model.SaveContactList;

/**
 * Uploads the device's phone contacts once, on a worker thread. NearbyHomeActivity starts it every
 * time; after the server accepts the list, IsContactsListSave keeps it from uploading again.
 */
public class ContactsListServices extends IntentService {

    public ContactsListServices() {
        super("ContactsListServices");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (AppPreference.getInstance().getIsContactsListSave()) {
            return;
        }
        ArrayList<SaveContactList> contacts = new ArrayList<>();
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (phones != null) {
            while (phones.moveToNext()) {
                SaveContactList contact = new SaveContactList();
                contact.setName(phones.getString(0));
                contact.setMobileNo(phones.getString(1).replace("-", "").replace(" ", ""));
                contacts.add(contact);
            }
            phones.close();
        }
        SaveContact request = new SaveContact();
        String userId = AppPreference.getInstance().getUserID();
        // Guests are sent as user 0, with the device id.
        request.setUserID(userId.equals("") ? 0 : Integer.parseInt(userId));
        request.setDeviceID(DeviceUtils.getAndroidID(this));
        request.setType(1);
        request.setMobileContactList(contacts);
        try {
            Response<CommanResponse> response = ApiClient.getInstance().getApi().getSaveConsumerContactList(request).execute();
            if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                AppPreference.getInstance().setIsContactsListSave(true);
            }
        } catch (Exception e) {
            LogUtils.error("contact_list_service " + e);
        }
    }
}
