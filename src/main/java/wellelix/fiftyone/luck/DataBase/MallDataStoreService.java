/*
 * Saves a fetched mall response into the local database and clears previously saved data. The work
 * is driven by direct calls to the two interface methods, because onHandleIntent does nothing.
 * Saving splits the response into mall, shop, offer and event lists and hands them, with one
 * shared DBMallHandler, to four separate store helpers in a fixed order. Clearing reads four
 * "true"/"false" flags from the logInData preferences, deletes only the flagged tables, and then
 * resets every flag to "false".
 */
package wellelix.fiftyone.luck.DataBase;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.ProfileOffer.Result;
import com.prilebex.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wellelix.fiftyone.luck.Contact_List.Const;
import wellelix.fiftyone.luck.Contact_List.ContectsListener;
import wellelix.fiftyone.luck.Contact_List.SelectUserAdapter;
import wellelix.fiftyone.luck.Contact_List.User_new;
import wellelix.fiftyone.luck.retrofit.response.NearbyMallListSqlResponse;

public class MallDataStoreService extends IntentService implements MallDataStoragehelp {
    private MallDataStoreService storagehelp;
    public static final String REQUEST_STRING = "myRequest";
    public static int total;
    private List<com.prilebex.bean.res.NearMall.Result> mListShoppingMall;
    private List<InstantOffers> mListofferdata;
    private MallDataStore mallDataStore;
    private List<com.prilebex.bean.res.Shop.Result> mListMallShops;
    private List<Result> Eventlist;
    private MallDataStore mallDataCitStore;
    private MallDataStore mallDataStoreShops;
    private SharedPreferences sharedPreferences;
    private List<InstantOffers> mInstantOffers;
    private MyStoreEventListService DataStoreEvent;
    private SelectUserAdapter adapter;

    private static ContectsListener mListener;
    private ArrayList<HashMap> phoneNoData;
    private ArrayList<User_new> emailData;
    private Cursor phones;
    private String Already_exist;
    private boolean contectListCounter;

    /**
     * IntentService requires a name, which it uses for its worker thread.
     */
    public MallDataStoreService() {
        super("MallDataStoreService");
    }

    /**
     * This method is empty, so starting the service with an intent does no work; callers must
     * invoke allMallDataStoreInDB or offLineDataDeleted directly.
     */
    @Override
    protected void onHandleIntent(Intent workIntent) {
    }

    @Override
    public void allMallDataStoreInDB(NearbyMallListSqlResponse NearbyMallListSqlResponse, Context context) {


        // Only the mall list is checked. If it is null, nothing runs and Const.appOpenningFlg
        // keeps its value. A null response object throws here, outside the try.
        if (NearbyMallListSqlResponse.getResult() != null) {

            try {
                Const.appOpenningFlg = false;
                mListShoppingMall = NearbyMallListSqlResponse.getResult();
                mListMallShops = NearbyMallListSqlResponse.getResult1();
                mListofferdata = NearbyMallListSqlResponse.getInstantOffers();
                Eventlist = NearbyMallListSqlResponse.getEventlist();

                Log.e("response", new Gson().toJson(mListShoppingMall));

                DBMallHandler dbMallHandler = new DBMallHandler(context);
                mallDataStore = new MyStoreMallDataService();
                // The helpers run in the order malls, events, offers, shops, all through the one
                // handler created above. An exception in any step skips the steps after it, so
                // earlier lists can be saved while later ones are not.
                mallDataStore.storeMallInDB(mListShoppingMall, context, dbMallHandler);
                DataStoreEvent = new MyStoreEventListService();
                DataStoreEvent.storeEventListInDB(Eventlist, context, dbMallHandler);
                mallDataCitStore = new MyStoreCityListService();
                mallDataCitStore.storeOfferInDB(mListofferdata, context, dbMallHandler);
                mallDataStoreShops = new MyStoreShopsDataService();
                mallDataStoreShops.storeMallshopsInDB(mListMallShops, context, dbMallHandler);

            } catch (Exception e) {
                // Any failure, including one inside a store helper, ends here with a fixed debug
                // message; the exception is neither logged nor rethrown.
                LogUtils.debug("offline data====", "offline data");
            }
        }
    }

    @Override
    public void offLineDataDeleted(Context context) {

        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("logInData",
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // A missing key reads as "false", so a table is deleted only when its flag was stored
            // as the exact string "true".
            if (sharedPreferences.getString("MallData", "false").equals("true")) {
                new DBMallHandler(context).deleteAllMalls();
            }

            if (sharedPreferences.getString("ShopsData", "false").equals("true")) {
                new DBMallHandler(context).deleteAllShop();
            }

            if (sharedPreferences.getString("offerData", "false").equals("true")) {
                new DBMallHandler(context).deleteAllOffers();
            }
            if (sharedPreferences.getString("EventData", "false").equals("true")) {
                new DBMallHandler(context).deleteAllEvent();
            }
            // All four flags are reset even when none was set. If a delete above throws, these
            // lines are skipped and the flags stay "true", so the next call attempts the deletes
            // again.
            editor.putString("MallData", "false");
            editor.putString("ShopsData", "false");
            editor.putString("offerData", "false");
            editor.putString("EventData", "false");
            // commit writes synchronously, and its boolean result is ignored.
            editor.commit();
        } catch (Exception e) {

        }

    }

}
