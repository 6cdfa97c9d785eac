/*
 * Holds mutable static fields that any code in the app can read and write directly, with no
 * methods or synchronization around them. Many reference fields start as null, so a caller must
 * assign them before use.
 */
package wellelix.fiftyone.luck.Contact_List;

import com.prilebex.bean.res.Nearbyshopping.InstantOffers;
import com.prilebex.bean.res.ProfileOffer.Result;

import java.util.HashMap;
import java.util.List;

import wellelix.fiftyone.luck.retrofit.response.CommonResult;

public class Const {

    public static HashMap<String, String> hashMapNew;
    public static HashMap<String, String> hashMapFriendList;
    public static HashMap<String, String> hashMapEmailList;
    public static HashMap<String, String> hashMapSMSList;
    public static HashMap<String, String> SelectedContact;
    /**
     * Starts as true, and nothing in this class changes it.
     */
    public static Boolean appOpenningFlg=true;

    public static List<InstantOffers> offersData;
    public static List<InstantOffers> offersesAllMall;
    public static List<Result> eventData;
    public static HashMap<String, CommonResult> seachSelectedKeywordsList;
    public static List<com.prilebex.bean.res.Shop.Result> shopsofMhid;
    public static String shopperId;
    public static String selectdataSend;
    public static List<SendList> friendList;
    /**
     * This is the only map here created at class load, so callers can add entries without
     * assigning it first.
     */
    public static HashMap<String, String> hashMapFriendListSocial = new HashMap<String, String>();
    public static String strType = "";
    public static String StrContacts = "Contacts";
    public static String SelectedPrivateUserInAddWish;
    public static String EmailType = "";

    public static HashMap<String, String> selectedCategory;
    public static String REQUEST_TAG = "EmailActivity";
    public static int selectCounter = 0;
    /**
     * As an int field with no initializer, it starts at 0.
     */
    public static int selectedContectsCounter;
    /**
     * Stays null until some caller creates the array and picks its length.
     */
    public static boolean[] itemSocailChecked;
}
