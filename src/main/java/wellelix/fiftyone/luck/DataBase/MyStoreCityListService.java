/*
 * Copies server lists of shops, cities, categories, offers and events into local tables through
 * the DBMallHandler passed in, and marks each kind as stored in the "logInData" preferences. Each
 * store method walks its list in order and passes one bean per element to the matching add call.
 * After the loop it writes its own "true" flag with commit(), so a call that throws partway leaves
 * that flag as it was. Every exception is caught and logged inside the method and never reaches
 * the caller. Only the shops method clears its table first, and only it also saves ANDROID_ID.
 */
package wellelix.fiftyone.luck.DataBase;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.Settings;
import android.util.Log;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wellelix.fiftyone.luck.Contact_List.ContectsListener;
import wellelix.fiftyone.luck.Contact_List.SelectUserAdapter;
import wellelix.fiftyone.luck.Contact_List.User_new;

/**
 * The store methods receive the Context and DBMallHandler as arguments, so a caller can invoke
 * them directly on an instance it holds; only the shops method reads preferences through this
 * service's own Context.
 */
public class MyStoreCityListService extends IntentService implements MallDataStore
{
    public static final String REQUEST_STRING = "myRequest";
    private SharedPreferences sharedPreferences;

    private ArrayList<User_new> emailData;
    private ArrayList<HashMap> phoneNoData;
    private Cursor phones;
    private SelectUserAdapter adapter;
    private static ContectsListener mListener;
    private boolean contectListCounter;
    private String Already_exist;
    public static int total;

    /**
     * The name handed to IntentService names the worker thread that runs its intents.
     */
    public MyStoreCityListService()
    {
        super("MyStoreCityListService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {

    }

    @Override
    public void storeMallInDB(List<com.prilebex.bean.res.NearMall.Result> malls, Context context, DBMallHandler dbMallHandler)
    {

    }

    /**
     * Clears every stored shop, adds each one given, then sets "ShopsData" and saves the device's
     * ANDROID_ID. The delete runs before size() is read, so a null list still leaves the shop table
     * emptied; the exception is logged and the flag is not written.
     */
    @Override
    public void storeMallshopsInDB(List<com.prilebex.bean.res.Shop.Result> shops, Context context, DBMallHandler dbMallHandler)
    {
        // Rows added before a failing addShop stay in the table, because nothing here rolls them
        // back; the catch only logs.
        try
        {
            dbMallHandler.deleteAllShop();
            for (int i = 0; i<shops.size();i++)
            {
                dbMallHandler.addShop(shops.get(i));
            }
            // Opens "logInData" through this service's own Context rather than the context
            // argument that the other store methods use.
            SharedPreferences myPrefs = getSharedPreferences("logInData", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString("ShopsData","true");
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            prefsEditor.putString("deviceId",deviceId);
            // commit() writes synchronously on the calling thread, so the flag and device id are
            // saved together before the method returns.
            prefsEditor.commit();
        }
        catch (Exception e)
        {
            Log.e("SHOPS_list_service",""+e);
        }
    }

    @Override
    public void storeCityNameInDB(List<com.prilebex.bean.res.City.Result> city, Context context, DBMallHandler dbMallHandler)
    {
        try
        {
            // No rows are deleted first, so existing city rows are kept; whether a repeated city
            // becomes a second row depends on addCityList.
            SharedPreferences myPrefs = context.getSharedPreferences("logInData", context.MODE_PRIVATE);
            myPrefs.getString("CityData","false").equals("true");
            // A null list throws at size() before any row is added; an empty list skips the loop
            // and still sets "CityData" to "true".
            for (int i = 0; i < city.size(); i++)
            {
                // Both values are rebuilt as strings; "" + value turns a null getter result into
                // the text "null", and that text is what gets stored.
                com.prilebex.bean.res.City.Result bean = new com.prilebex.bean.res.City.Result("" + city.get(i).getCityID(),
                        "" + city.get(i).getCityName());
                dbMallHandler.addCityList(bean);
            }
            // This runs only after the loop ends: if the third of five adds throws, two rows
            // remain and "CategoryData", "CityData" or any other flag keeps its earlier value.
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString("CityData","true");
            prefsEditor.commit();

        }
        catch (Exception e)
        {
            Log.e("SHOPS_list_service",""+e);
        }
    }

    @Override
    public void storeCategoryInDB(List<com.prilebex.bean.res.TabCategory.Result> cat, Context context, DBMallHandler dbMallHandler)
    {
        try
        {
            // Follows the same order as the city method: add every category, then set
            // "CategoryData". Nothing is cleared beforehand.
            SharedPreferences myPrefs = context.getSharedPreferences("logInData", context.MODE_PRIVATE);
            myPrefs.getString("CategoryData","false").equals("true");
            for (int i = 0; i < cat.size(); i++)
            {
                // All seven values become strings, so a shop count of 12 is stored as "12" and a
                // missing image as "null".
                com.prilebex.bean.res.TabCategory.Result bean = new com.prilebex.bean.res.TabCategory.Result("" + cat.get(i).getCatID(),
                        "" + cat.get(i).getCategoryName(),"" + cat.get(i).getImage(),
                        "" + cat.get(i).getImagePath(),"" + cat.get(i).getDistance(),
                        "" + cat.get(i).getShopsCount(),"" + cat.get(i).getIconImage());
                dbMallHandler.addShopCategory(bean);
            }
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString("CategoryData","true");
            prefsEditor.commit();

        }
        catch (Exception e)
        {
            Log.e("SHOPS_list_service",""+e);
        }
    }

    @Override
    public void storeOfferInDB(List<InstantOffers> offers, Context context, DBMallHandler dbMallHandler)
    {
        try
        {
            SharedPreferences myPrefs = context.getSharedPreferences("logInData", context.MODE_PRIVATE);
            myPrefs.getString("offerData","false").equals("true");
            // A null list fails at size() with nothing written; an empty list still sets
            // "offerData" to "true" with no rows added.
            for (int i = 0; i < offers.size(); i++)
            {
                // Only some arguments pass through "" + to become strings. Category id, phone
                // numbers, offer value, validity dates and similar values keep their getter types,
                // so a null there is passed as null and not as "null".
                InstantOffers bean = new InstantOffers("" + offers.get(i).getOfferID(),
                        "" + offers.get(i).getOfferName(), ""+ offers.get(i).getMHID(),
                        "" + offers.get(i).getMarketHubName(),"" + offers.get(i).getShopID(),
                        "" + offers.get(i).getShopName(),"" + offers.get(i).getShopNo(),
                        offers.get(i).getCategoryID(),
                        offers.get(i).getMobileNo(),offers.get(i).getPhoneNo(),
                        "" + offers.get(i).getFloorType(),
                        "" + offers.get(i).getOfferTypeID(),offers.get(i).getOfferValue(),
                        offers.get(i).getOfferDescription(),offers.get(i).getStarRating(),
                        "" + offers.get(i).getOfferImage(),"" + offers.get(i).getOfferImagePath(),
                        offers.get(i).getValidFrom(),offers.get(i).getValidTill(),
                        offers.get(i).getStocks(),
                        "" + offers.get(i).getOfferDuration(),"" + offers.get(i).getStartValue(),
                        offers.get(i).getShopAddress(),offers.get(i).getTermsAndConditions(),
                        offers.get(i).getInterestedUserCount(),
                        ""+offers.get(i).getIs_OfferInterested(),
                        "" + offers.get(i).getIs_ShopFavourite(),
                        offers.get(i).getShopFavouriteCount(),offers.get(i).getOpenDays(),
                        offers.get(i).getOpenTime()
                );
                dbMallHandler.addOffers(bean);
            }
            // The key is the lower-case "offerData", unlike the capitalised keys for the other
            // kinds, so readers must use this exact spelling.
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString("offerData","true");
            prefsEditor.commit();
        }
        catch (Exception e)
        {
            Log.e("offer_list_service",""+e);
        }
    }

    @Override
    public void storeEventListInDB(List<com.prilebex.bean.res.ProfileOffer.Result> eventList, Context context, DBMallHandler dbMallHandler)
    {
        try
        {
            SharedPreferences myPrefs = context.getSharedPreferences("logInData", context.MODE_PRIVATE);
            myPrefs.getString("EventData","false").equals("true");
            // As with offers, a null list stops at size() and an empty list still sets "EventData"
            // to "true".
            for (int i = 0; i < eventList.size(); i++)
            {
                // The arguments are positional and mix string-converted values with raw getter
                // values, so their order must match ProfileOffer.Result's constructor exactly.
                com.prilebex.bean.res.ProfileOffer.Result bean = new com.prilebex.bean.res.ProfileOffer.Result("" + eventList.get(i).getEventID(),
                        "" + eventList.get(i).getEventName(), ""+ eventList.get(i).getEventDescription(),
                        "" + eventList.get(i).getEventImage(),"" + eventList.get(i).getEventImagePath(),
                        "" + eventList.get(i).getMHID(),"" + eventList.get(i).getMarketHubName(),
                        eventList.get(i).getDistance(),
                        eventList.get(i).getInterestedUserCount(),eventList.get(i).getStartDate(),
                        "" + eventList.get(i).getEndDate(),"" + eventList.get(i).getIs_EventInterested(),
                        eventList.get(i).getEventDescription(),eventList.get(i).getEventDuration(),
                        eventList.get(i).getMarketHubAddress(),""+eventList.get(i).getIsMallLike(),
                        "" + eventList.get(i).getMobileNo(),eventList.get(i).getStarRating(),
                        eventList.get(i).getOpenDays(),
                        eventList.get(i).getOpenTime(),""+eventList.get(i).getMallLikesCount(),
                        "" + eventList.get(i).getURL());

                dbMallHandler.addEvent(bean);
            }
            // Set only after every addEvent call has returned; an exception in the loop skips this
            // and goes straight to the log.
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString("EventData","true");
            prefsEditor.commit();

        }
        catch (Exception e)
        {
            Log.e("event_list_service",""+e);
        }
    }


}
