/*
 * Implements the MallDataStore callbacks inside an IntentService whose intent handler does
 * nothing. Only two methods have bodies. storeInDataBase copies NearMall results into a fresh
 * MallData list. storeMallshopsInDB rebuilds each shop Result from string-converted fields and
 * passes it to dbMallHandler.addShop, then sets the ShopsData flag in the "logInData" preferences.
 * Every other store method returns without doing anything.
 */
package wellelix.fiftyone.luck.DataBase;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.Shop.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wellelix.fiftyone.luck.Contact_List.ContectsListener;
import wellelix.fiftyone.luck.Contact_List.SelectUserAdapter;
import wellelix.fiftyone.luck.Contact_List.User_new;

public class MyStoreShopsDataService extends IntentService implements MallDataStore {
    public static final String REQUEST_STRING = "myRequest";
    private static ContectsListener mListener;
    public static int total=0;
    private Cursor phones;
    private ArrayList<HashMap> phoneNoData;
    private ArrayList<wellelix.fiftyone.luck.Contact_List.User_new> emailData;
    private SelectUserAdapter adapter;
    private boolean contectListCounter;
    private SharedPreferences sharedPreferences;
    private String Already_exist;

    /**
     * The string passed to super names the IntentService worker thread.
     */
    public MyStoreShopsDataService() {
        super("MyStoreShopsDataService");
    }



    /**
     * Runs on the worker thread for each started intent. With an empty body, a start request does
     * no work, and the service stops itself once its queue drains.
     */
    @Override
    protected void onHandleIntent(Intent intent) {


    }

        /**
         * Empty: the call returns without touching the list, the context or dbMallHandler. The
         * same holds for storeCityNameInDB, storeOfferInDB, storeCategoryInDB and storeMallInDB.
         */
        @Override
        public void storeEventListInDB(List<com.prilebex.bean.res.ProfileOffer.Result> list, Context context, DBMallHandler dbMallHandler) {

        }

        @Override
        public void storeCityNameInDB(List<com.prilebex.bean.res.City.Result> list, Context context, DBMallHandler dbMallHandler) {

        }

        /**
         * Maps each NearMall result to a MallData in list order and returns a new list, empty for
         * an empty input. Nothing is written through dbMallHandler.
         */
        public ArrayList<MallData> storeInDataBase(List<com.prilebex.bean.res.NearMall.Result> list, DBMallHandler dbMallHandler) {
        ArrayList<MallData> Mall_List=new ArrayList<>();

            // A null list throws NullPointerException at list.size(), and a null element throws at
            // its first getter. Neither is caught here.
            for (int i=0; i< list.size(); i++){
            com.prilebex.bean.res.NearMall.Result Mall=new com.prilebex.bean.res.NearMall.Result();
             Mall = list.get(i);
                MallData mallData=new MallData();
                    mallData.setMHID(Mall.getMHID());
                    mallData.setMarketHubName(Mall.getMarketHubName());
                    mallData.setMarketHubAddress(Mall.getMarketHubAddress());
                    mallData.setLocality(Mall.getLocality());
                    mallData.setCityName(Mall.getCityName());
                    mallData.setStateName(Mall.getStateName());
                    mallData.setRegionName(Mall.getRegionName());
                    mallData.setCountryName(Mall.getCountryName());
                    mallData.setPinCode(Mall.getPinCode());
                    mallData.setPhoneNo(Mall.getPhoneNo());
                    mallData.setMobileNo(Mall.getMobileNo());
                    mallData.setWesiteURL(Mall.getWesiteURL());
                    mallData.setLatitude(Mall.getLatitude());
                    mallData.setLongitude(Mall.getLongitude());
                    mallData.setMarketHubImage(Mall.getMarketHubImage());
                    mallData.setMarketHubImagePath(Mall.getMarketHubImagePath());
                    mallData.setStarRating(Mall.getStarRating());
                    mallData.setDistance(Mall.getDistance());
                    mallData.setOfferCounts(Mall.getOfferCount());

                    Mall_List.add(mallData);
            }
            return Mall_List;
        }

        @Override
        public void storeOfferInDB(List<InstantOffers> list, Context context, DBMallHandler dbMallHandler) {

        }

        @Override
        public void storeCategoryInDB(List<com.prilebex.bean.res.TabCategory.Result> list, Context context, DBMallHandler dbMallHandler) {
        }

        /**
         * Adds shops in list order through dbMallHandler.addShop. The ShopsData flag is set to
         * "true" only after the loop finishes. Any exception, including a null list, context or
         * handler, ends the loop at that element and is logged, and the flag is then left as it
         * was.
         */
        @Override
    public void storeMallshopsInDB(List<Result> list, Context context,DBMallHandler dbMallHandler) {

            try {

                // Opens the private "logInData" preferences, the same file that receives the
                // ShopsData flag after the loop.
                SharedPreferences preferences=context.getSharedPreferences("logInData",MODE_PRIVATE);
                preferences.getString("ShopsData","false").equals("true");
            for (int i=0; i< list.size(); i++){
                // Every field is turned into a String by "" + value, so a null field is stored as
                // the text "null", not as null. Boolean fields go through String.valueOf instead.
                dbMallHandler.addShop(new Result(""+list.get(i).getShopName(),""+list.get(i).getShopID(),""+list.get(i).getMHID(),""+list.get(i).getMarketHubName(),""+list.get(i).getShopNo(),""+list.get(i).getShopCategoryID(),""+list.get(i).getCategoryName(),""+list.get(i).getContactPerson(),""+list.get(i).getStarRating(),""+list.get(i).getMobileNo(),""+list.get(i).getPhoneNo(),""+list.get(i).getFloorID(),""+list.get(i).getFloorType(),""+list.get(i).getLatitude(),""+list.get(i).getLongitude(),""+list.get(i).getCityName(),""+list.get(i).getCompanyName(),""+list.get(i).getDistance(),""+list.get(i).getOfferCounts(),""+list.get(i).getEmail(),""+list.get(i).getShopImage(),""+list.get(i).getShopWebsiteUrl(),""+list.get(i).getShopImagePath(),""+list.get(i).getFloorNo(),""+list.get(i).getCity(),""+list.get(i).getState(),""+list.get(i).getShopFavouriteCount(),""+list.get(i).getIs_MobileVerified(),""+list.get(i).getOfferID(),""+list.get(i).getOfferDescription(),""+list.get(i).getBrandLikes(),""+list.get(i).getGameName(),""+list.get(i).getImage(),""+list.get(i).getImagePath(),""+list.get(i).getPlayStoreURL(),""+list.get(i).getAccountType(),""+list.get(i).getByname(),""+list.get(i).getName(),""+list.get(i).getImageName(),""+list.get(i).getAddress(),""+list.get(i).getIs_ShopFavourite(),""+list.get(i).getFollowAll(),""+list.get(i).getIs_Followed(),String.valueOf(list.get(i).getIs_ExistOnApp()),String.valueOf(list.get(i).isSeleted()),String.valueOf(list.get(i).isFollower()),""+list.get(i).getBitMap()));
            }
            // The editor is taken only after every addShop call has returned, so a thrown
            // exception skips the flag update.
            SharedPreferences.Editor editor= preferences.edit();
            editor.putString("ShopsData","true");
            // commit() writes the value synchronously on the calling thread, unlike apply().
            editor.commit();
        }catch (Exception e){
                // Only the exception's toString() is logged under the tag SHOPS_list_service, not
                // its stack trace.
                Log.e("SHOPS_list_service",""+e);
        }
        }

        @Override
    public void storeMallInDB(List<com.prilebex.bean.res.NearMall.Result> list, Context context,DBMallHandler dbMallHandler) {
    }
}
