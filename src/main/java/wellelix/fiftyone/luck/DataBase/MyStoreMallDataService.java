/*
 * Stores nearby malls in the local mall table through DBMallHandler and marks "MallData" as "true"
 * in the "logInData" preferences. It also clears and refills the shop table while recording
 * ANDROID_ID. storeMallInDB rebuilds every mall as a Result whose fields are all strings, adds it,
 * and writes the flag after the loop, so a failure midway leaves the flag untouched.
 * storeInDataBase is separate: it maps malls to MallData objects in memory and returns them
 * without touching the database or preferences. The two writing methods catch and log exceptions;
 * storeInDataBase does not.
 */
package wellelix.fiftyone.luck.DataBase;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.Settings;
import android.util.Log;

import com.prilebex.bean.res.NearMall.Result;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wellelix.fiftyone.luck.Contact_List.ContectsListener;
import wellelix.fiftyone.luck.Contact_List.SelectUserAdapter;
import wellelix.fiftyone.luck.Contact_List.User_new;

/**
 * Callers hand in the Context and DBMallHandler for the writing methods; storeInDataBase needs
 * only the list.
 */
public class MyStoreMallDataService extends IntentService implements MallDataStore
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

    public MyStoreMallDataService()
    {
        super("MyStoreMallDataService");
    }

    @Override
    public void storeMallInDB(List<Result> malls, Context context,DBMallHandler dbMallHandler)
    {
        try
        {
            // Nothing is deleted first, so mall rows from earlier calls remain next to the new
            // ones unless addMalls handles repeats.
            SharedPreferences myPrefs = context.getSharedPreferences("logInData", context.MODE_PRIVATE);
            myPrefs.getString("MallData","false").equals("true");
            // A null list throws at size() and is logged with nothing written; an empty list still
            // sets "MallData" to "true".
            for (int i = 0; i < malls.size(); i++)
            {

                // All 28 values go through "" +, so a latitude of 12.97 becomes "12.97" and a null
                // field becomes "null".
                Result bean = new Result("" + malls.get(i).getMHID(),
                        "" + malls.get(i).getMarketHubName(),
                        "" + malls.get(i).getMarketHubAddress(),
                        "" + malls.get(i).getLocality(),
                        "" + malls.get(i).getCityName(),
                        "" + malls.get(i).getStateName(),
                        "" + malls.get(i).getRegionName(),
                        "" + malls.get(i).getCountryName(),
                        "" + malls.get(i).getPinCode(),
                        "" + malls.get(i).getPhoneNo(),
                        "" + malls.get(i).getMobileNo(),
                        "" + malls.get(i).getWesiteURL(),
                        "" + malls.get(i).getLatitude(),
                        "" + malls.get(i).getLongitude(),
                        "" + malls.get(i).getMarketHubImage(),
                        "" + malls.get(i).getMarketHubImagePath(),
                        "" + malls.get(i).getStarRating(),
                        "" + malls.get(i).getDistance(),
                        "" + malls.get(i).getOfferCount(),
                        "" + malls.get(i).getMapID(),
                        "" + malls.get(i).getCountryISOCode(),
                        "" + malls.get(i).getMallLikes(),
                        "" + malls.get(i).getEventsCount(),
                        "" + malls.get(i).getCityID(),
                        "" + malls.get(i).getMallFeatures(),
                        "" + malls.get(i).getUserRatingValue(),
                        "" + malls.get(i).getIsMallLike(),
                        "" + malls.get(i).getShopsCount()
                );
                dbMallHandler.addMalls(bean);
            }
            // Reached only when every addMalls call returned, so a thrown exception leaves the
            // flag unchanged.
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString("MallData","true");
            prefsEditor.commit();
        }
        catch (Exception e)
        {
            Log.e("mall_list_service",""+e);
        }
    }


    /**
     * Clears all shops before anything else, so a null list still leaves the shop table emptied.
     * Then it adds each shop, sets "ShopsData" and stores ANDROID_ID in one commit.
     */
    @Override
    public void storeMallshopsInDB(List<com.prilebex.bean.res.Shop.Result> shops, Context context, DBMallHandler dbMallHandler)
    {
        try
        {
            // Because the delete comes first, a failure in a later addShop leaves the table with
            // only the shops added before it.
            dbMallHandler.deleteAllShop();
            for (int i = 0; i<shops.size();i++)
            {
                dbMallHandler.addShop(shops.get(i));
            }
            // This reads the preferences through this service's own Context and not through the
            // context parameter.
            SharedPreferences myPrefs = getSharedPreferences("logInData", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString("ShopsData","true");
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            prefsEditor.putString("deviceId",deviceId);
            prefsEditor.commit();
        }
        catch (Exception e)
        {
            Log.e("SHOPS_list_service",""+e);
        }
    }

    @Override
    public void storeCityNameInDB(List<com.prilebex.bean.res.City.Result> cities, Context context, DBMallHandler dbMallHandler)
    {

    }

    @Override
    public void storeCategoryInDB(List<com.prilebex.bean.res.TabCategory.Result> cat, Context context, DBMallHandler dbMallHandler)
    {

    }

    @Override
    public void storeOfferInDB(List<InstantOffers> offers, Context context, DBMallHandler dbMallHandler)
    {

    }

    @Override
    public void storeEventListInDB(List<com.prilebex.bean.res.ProfileOffer.Result> eventList, Context context, DBMallHandler dbMallHandler)
    {

    }

    /**
     * Returns one MallData per mall in list order. There is no try block, so a null list throws
     * NullPointerException to the caller, and an empty list gives an empty result.
     */
    public ArrayList<MallData> storeInDataBase(List<Result> malls)
    {
        ArrayList<MallData> list = new ArrayList<>();
        Result mallResult;
        MallData bean;
        for (int i = 0; i < malls.size(); i++)
        {
            mallResult = new Result();
            mallResult = malls.get(i);
            bean = new MallData();
            // Values keep their getter types and are not turned into strings. Only the fields from
            // MHID through OfferCount are copied; MapID, CountryISOCode, likes, events count, city
            // id, features, user rating, like state and shop count are not set here.
            bean.setMHID(mallResult.getMHID());
            bean.setMarketHubName(mallResult.getMarketHubName());
            bean.setMarketHubAddress(mallResult.getMarketHubAddress());
            bean.setLocality(mallResult.getLocality());
            bean.setCityName(mallResult.getCityName());
            bean.setStateName(mallResult.getStateName());
            bean.setRegionName(mallResult.getRegionName());
            bean.setCountryName(mallResult.getCountryName());
            bean.setPinCode(mallResult.getPinCode());
            bean.setPhoneNo(mallResult.getPhoneNo());
            bean.setMobileNo(mallResult.getMobileNo());
            bean.setWesiteURL(mallResult.getWesiteURL());
            bean.setLatitude(mallResult.getLatitude());
            bean.setLongitude(mallResult.getLongitude());
            bean.setMarketHubImage(mallResult.getMarketHubImage());
            bean.setMarketHubImagePath(mallResult.getMarketHubImagePath());
            bean.setStarRating(mallResult.getStarRating());
            bean.setDistance(mallResult.getDistance());
            bean.setOfferCounts(mallResult.getOfferCount());

            list.add(bean);
        }
        return list;
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {

    }

}
