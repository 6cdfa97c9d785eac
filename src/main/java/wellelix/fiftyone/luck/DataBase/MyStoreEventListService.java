/*
 * Writes server lists of shops, cities, categories, offers and events into local tables through a
 * caller-supplied DBMallHandler, and records a "true" flag per kind in the "logInData"
 * preferences. Each method converts its elements into beans one by one in list order, adds them,
 * and commits its flag only after the loop finishes. If a call throws, the rows it already added
 * stay and the flag is left unchanged. Errors are caught and logged inside each method. Only the
 * shops method empties its table first and also stores ANDROID_ID alongside its flag.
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
 * Callers pass the Context and DBMallHandler into each store method; the shops method differs by
 * using this service's own Context for preferences.
 */
public class MyStoreEventListService extends IntentService implements MallDataStore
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
     * The string given to super() names the IntentService's worker thread.
     */
    public MyStoreEventListService()
    {
        super("MyStoreEventListService");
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
     * Empties the shop table first, adds each shop, then sets "ShopsData" and stores ANDROID_ID.
     * Because the delete comes before size(), a null list still clears the shops; the exception is
     * logged and no flag is written.
     */
    @Override
    public void storeMallshopsInDB(List<com.prilebex.bean.res.Shop.Result> shops, Context context, DBMallHandler dbMallHandler)
    {
        // The delete and each addShop are separate calls, so an exception midway leaves the table
        // with only the shops added before it.
        try
        {
            dbMallHandler.deleteAllShop();
            for (int i = 0; i<shops.size();i++)
            {
                dbMallHandler.addShop(shops.get(i));
            }
            // Preferences come from this service's Context, not from the context parameter the
            // other methods read.
            SharedPreferences myPrefs = getSharedPreferences("logInData", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString("ShopsData","true");
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            prefsEditor.putString("deviceId",deviceId);
            // Both values land in one synchronous commit(), so either both are written or the
            // editor reports failure.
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
            // Existing city rows are not removed here, so repeated calls append again unless
            // addCityList handles duplicates.
            SharedPreferences myPrefs = context.getSharedPreferences("logInData", context.MODE_PRIVATE);
            myPrefs.getString("CityData","false").equals("true");
            // A null list throws at size() with nothing added; an empty list writes the flag
            // anyway.
            for (int i = 0; i < city.size(); i++)
            {
                // The "" + conversion stores a null id or name as the string "null".
                com.prilebex.bean.res.City.Result bean = new com.prilebex.bean.res.City.Result("" + city.get(i).getCityID(),
                        "" + city.get(i).getCityName());
                dbMallHandler.addCityList(bean);
            }
            // The flag follows the loop, so it is set only when every addCityList call in this
            // pass returned.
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
            // Categories are only added here; no earlier category rows are cleared before the
            // loop.
            SharedPreferences myPrefs = context.getSharedPreferences("logInData", context.MODE_PRIVATE);
            myPrefs.getString("CategoryData","false").equals("true");
            for (int i = 0; i < cat.size(); i++)
            {
                // Each of the seven values is turned into a string; a distance of 2.5 becomes
                // "2.5".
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
            // A null offer list throws at size() before anything is added; an empty list still
            // marks "offerData" as "true".
            myPrefs.getString("offerData","false").equals("true");
            for (int i = 0; i < offers.size(); i++)
            {
                // Fields wrapped in "" + become strings with null shown as "null"; the rest, such
                // as category id, offer value and validity dates, are passed through with their
                // own types.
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
            // This lower-case key "offerData" is read back only by its exact spelling.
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
            // The loop order is the list order, and each event is added before the next is built.
            for (int i = 0; i < eventList.size(); i++)
            {
                // This constructor takes its values by position, so reordering arguments shifts
                // data into the wrong columns.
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
            // An exception in any addEvent skips this flag write and is only logged below.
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
