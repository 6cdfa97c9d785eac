package wellelix.fiftyone.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.prilebex.db.AppPreference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import server.StandInServer;
import wellelix.fiftyone.luck.Contact_List.DBHandler;
import wellelix.fiftyone.luck.Contact_List.DBHandlerEmail;
import wellelix.fiftyone.luck.Contact_List.MyWebRequestService;
import wellelix.fiftyone.luck.Contact_List.Shop;
import wellelix.fiftyone.luck.activity.NearbyHomeActivity;
import wellelix.fiftyone.luck.services.ContactsListServices;

/** The device's contacts, once the user lets the app read them: kept on the device and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class DeviceContactsTest {
    @Rule
    public final AppRun app = new AppRun();

    private static void add(Uri kind, int contact, String name, String data) {
        ContentValues row = new ContentValues();
        row.put(Phone.CONTACT_ID, contact);
        row.put(Phone.DISPLAY_NAME, name);
        row.put(Phone.DATA, data);
        row.put(Phone.TYPE, Phone.TYPE_MOBILE);
        row.put(Phone.MIMETYPE, kind.equals(Phone.CONTENT_URI) ? Phone.CONTENT_ITEM_TYPE : Email.CONTENT_ITEM_TYPE);
        AppRun.context().getContentResolver().insert(kind, row);
    }

    /** The services the app has started since last asked, by class. */
    private static List<Intent> started() {
        List<Intent> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf((Application) AppRun.context()).getNextStartedService()) != null; ) {
            started.add(intent);
        }
        return started;
    }

    /** Runs the started service of the given kind as the system does; false if none was started. */
    private static boolean run(List<Intent> started, Class<? extends IntentService> kind) {
        for (Intent intent : started) {
            if (intent.getComponent().getClassName().equals(kind.getName())) {
                Robolectric.buildIntentService(kind, intent).create().handleIntent();
                return true;
            }
        }
        return false;
    }

    private static String rows(DBHandler db) {
        TreeSet<String> rows = new TreeSet<>();
        for (Shop shop : db.getAllShops()) {
            rows.add(shop.getId() + " " + shop.getName() + " " + shop.getAddress());
        }
        return rows.toString();
    }

    @Test
    public void allowedToReadThemTheAppKeepsTheContactsAndSendsThemOnce() throws Exception {
        Robolectric.buildContentProvider(InviteTest.DeviceContacts.class).create("com.android.contacts");
        add(Phone.CONTENT_URI, 1, "Meera Nair", "98111-00072");
        add(Phone.CONTENT_URI, 2, "Kiran Das", "+91 98111 00073");
        add(Phone.CONTENT_URI, 3, "Help line", "12345");
        add(Email.CONTENT_URI, 1, "Meera Nair", "meera@example.com");
        JsonObject user = app.signIn("9811100071");
        NearbyHomeActivity home = HomeTest.launchAt(app, 18.93, 72.83);

        // The user allows the contacts (and nothing else) when home asks.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf((Application) AppRun.context()).grantPermissions(Manifest.permission.READ_CONTACTS);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        List<Intent> services = started();
        assertTrue(run(services, MyWebRequestService.class));
        assertEquals("[1 Meera Nair 9811100072, 2 Kiran Das +919811100073]", rows(new DBHandler(home)));
        assertEquals("[1 Meera Nair meera@example.com]", rows(new DBHandlerEmail(home)));
        assertEquals(Settings.Secure.getString(home.getContentResolver(), Settings.Secure.ANDROID_ID),
                home.getSharedPreferences("logInData", 0).getString("deviceId", ""));
        assertTrue(run(services, ContactsListServices.class));
        String id = StandInServer.text(user, "ConsumerID");
        assertEquals(2, app.server.where("contacts", c -> StandInServer.text(c, "UserID").equals(id)).size());
        assertEquals("Kiran Das", StandInServer.text(app.server.find("contacts", "MobileNo", "+919811100073"), "Name"));
        assertTrue(AppPreference.getInstance().getIsContactsListSave());

        // Next time home is allowed, the device's copy is not made again and the list is not sent again.
        add(Phone.CONTENT_URI, 4, "Asha Rao", "9800000001");
        NearbyHomeActivity again = (NearbyHomeActivity) app.start(new Intent(home, NearbyHomeActivity.class));
        again.onRequestPermissionsResult(1, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, 0, 0, 0});
        services = started();
        assertFalse(run(services, MyWebRequestService.class));
        assertTrue(run(services, ContactsListServices.class));
        assertEquals(2, app.server.where("contacts", c -> StandInServer.text(c, "UserID").equals(id)).size());
        assertEquals(2, new DBHandler(home).getAllShops().size());
    }
}
