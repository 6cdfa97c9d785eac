/*
 * Caches mall, shop, category, offer, event and city records in a local SQLite database named
 * mallInfo, with one table per record kind, all created together in onCreate. Each add method
 * copies one response bean's getters into ContentValues and inserts a row. Each get method runs a
 * SELECT, walks the cursor and rebuilds beans by reading columns by position, so the column order
 * in each CREATE string and the index used by every reader for that table are tied together. Add
 * and delete methods close the database they open, while reads and updates leave it open. A
 * version change drops and recreates every table, so cached rows do not survive an upgrade.
 */
package wellelix.fiftyone.luck.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prilebex.bean.res.NearMall.Result;
import com.prilebex.bean.res.Nearbyshopping.InstantOffers;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLiteOpenHelper creates or upgrades the tables lazily, on the first getReadableDatabase or
 * getWritableDatabase call, not in the constructor. Every method here gets its connection from one
 * of those two calls. Each instance refers to the same database file by name, so separate handler
 * objects read and write the same tables through separate connections.
 */
public class DBMallHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes the helper call onUpgrade on devices that already hold an older
     * file, and onUpgrade drops and rebuilds all six tables. Edits to any CREATE string reach
     * existing installs only through such a bump, because onCreate runs only when the file is
     * first made. Lowering the number makes the framework's default onDowngrade throw.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * File name in the app's database directory; all six tables live in this one file.
     */
    private static final String DATABASE_NAME = "mallInfo";
    /**
     * Table for shop rows. It has no primary key, so repeated addShop calls for the same shop each
     * add another row.
     */
    private static final String TABLE_SHOPS = "mmtenshopdata";

    //mall
    private static final String TABLE_MALLS = "mallandmarkets";

    //offers
    private static final String TABLE_OFFERS = "mmtenofferdata";


    //Category
    private static final String TABLE_CATEGROY = "Categorylist";

    //Event
    private static final String TABLE_EVENT = "kkeventdata";

    //City
    private static final String TABLE_CITY_LIST = "citylist";

    //mall common columns names

    private static final String KEY_ID = "MHID";
    /**
     * KEY_MARKET_HUB below holds the same string. The malls table and the shop, offer and event
     * tables therefore share the MarketHubName column name, even though the Java code uses a
     * different constant for each.
     */
    private static final String KEY_NAME = "MarketHubName";
    private static final String KEY_MARKET_HUB_ADDRESS = "MarketHubAddress";
    private static final String KEY_LOCALITY = "Locality";
    private static final String KEY_CITY_NAME = "CityName";
    private static final String KEY_STATE_NAME = "StateName";
    private static final String KEY_REGION_NAME = "RegionName";
    private static final String KEY_COUNTRY_NAME = "CountryName";
    private static final String KEY_PIN_CODE = "PinCode";
    private static final String KEY_PHONE_NO = "PhoneNo";
    private static final String KEY_MOBILE_NO = "MobileNo";
    /**
     * The spelling WesiteURL is the real column name in the malls table. Changing this string
     * without a version bump leaves existing tables with no column of the new name, and inserts
     * that use it fail.
     */
    private static final String KEY_WEBSITE_URL = "WesiteURL";
    private static final String KEY_LATITUDE = "Latitude";
    private static final String KEY_LONGITUDE = "Longitude";
    private static final String KEY_MARKET_HUB_IMG = "MarketHubImage";
    private static final String KEY_SHOPIMAGE = "ShopImage";
    private static final String KEY_MARKET_HUB_IMG_PATH = "MarketHubImagePath";
    private static final String KEY_STAR_RATING = "StarRating";
    /**
     * Distance is declared REAL only in the malls table and TEXT in the shop, category and event
     * tables. As a result, only mall rows compare distances as numbers, which is what getAllMalls
     * relies on for its ORDER BY.
     */
    private static final String KEY_DISTANCE = "Distance";
    private static final String KEY_STATE = "State";


    //shop common columns names
    private static final String KEY_MARKET_HUB = "MarketHubName";
    private static final String KEY_SHOP_NO = "ShopNo";
    /**
     * Used only by the offers table; the shops table keeps its category under ShopCategoryID
     * instead.
     */
    private static final String KEY_CATEGORYID = "CategoryID";
    /**
     * Same string as KEY_CATEGROY_NAME, so shop rows and category rows both use a column called
     * CategoryName.
     */
    private static final String KEY_CATEGORY_NAME = "CategoryName";
    private static final String KEY_CONTACT_PERSON = "ContactPerson";
    private static final String KEY_COMPANY_NAME = "CompanyName";
    private static final String KEY_OFFERCOUNTS = "OfferCounts";
    private static final String KEY_EMAIL = "Email";
    private static final String KEY_FLOOR_NO = "FloorNo";
    private static final String KEY_CITY = "City";
    private static final String KEY_SHOPWEDSITEURL = "ShopWebsiteUrl";
    /**
     * ShopID is plain TEXT with no key in both the shops and offers tables, so the same id can
     * appear on several rows. updateShop renames every shop row whose ShopID matches.
     */
    private static final String KEY_SHOP_ID = "ShopID";
    private static final String KEY_SHOP_NAME = "ShopName";
    private static final String KEY_SHOP_CATEGORY_ID = "ShopCategoryID";
    private static final String KEY_SHOP_F_COUNT = "ShopFavouriteCount";
    private static final String KEY_BRAND_LIKES = "BrandLikes";
    private static final String KEY_SHOP_IMG_PATH = "ShopImagePath";


    //mall table columns names
    private static final String KEY_MAP_ID = "MapID";
    private static final String KEY_COUNTRY_CODE = "CountryISOCode";
    private static final String KEY_MALL_LIKES = "MallLikes";
    private static final String KEY_EVENT_COUNT = "EventsCount";
    /**
     * Also the third column of the city list, where addCityList writes the same id it puts into
     * the ID key.
     */
    private static final String KEY_CITY_ID = "CityID";
    private static final String KEY_MALL_FEATURES = "MallFeatures";
    private static final String KEY_USER_RETING_VALUE = "UserRatingValue";
    private static final String KEY_IS_MALL_LIKE = "IsMallLike";
    private static final String KEY_SHOP_COUNT = "ShopsCount";
    /**
     * Last of the 48 shop columns, at index 47; addShop fills it from getCityName.
     */
    private static final String KEY_SH_ADDR  = "shop_address";


    //shop table columns names

    private static final String KEY_IS_MOBILE_VERIFIED = "Is_MobileVerified";
    /**
     * OfferID is the INTEGER PRIMARY KEY of the offers table but an ordinary TEXT column in the
     * shops table. A duplicate OfferID is therefore rejected only when inserting into offers.
     */
    private static final String KEY_OFFER_ID = "OfferID";
    private static final String KEY_OFFER_DESC = "OfferDescription";
    private static final String KEY_GAME_NAME = "GameName";
    private static final String KEY_IMAGE = "Image";
    private static final String KEY_IMG_PATH = "ImagePath";
    private static final String KEY_PLAY_STORE_URL = "PlayStoreURL";
    private static final String KEY_ACCOUNT_TYPE = "AccountType";
    private static final String KEY_BY_NAME = "Byname";
    private static final String KEY_NAME_NAME = "Name";
    private static final String KEY_IMG_NAME = "ImageName";
    private static final String KEY_ADDRESS = "Address";
    private static final String KEY_IS_SHOP_FAVOURITE = "Is_ShopFavourite";
    private static final String KEY_FOLLOW_ALL = "FollowAll";
    private static final String KEY_IS_FOLLOWED = "Is_Followed";
    /**
     * Readers pass this column to Integer.parseInt. Only integer text survives the round trip; a
     * stored "null" throws and ends the read in that method's catch block.
     */
    private static final String KEY_IS_EXISTOB_APP = "Is_ExistOnApp";
    /**
     * Holds String.valueOf of a boolean, "true" or "false". Readers turn it back with
     * Boolean.valueOf, which gives false for anything other than "true" in any letter case.
     */
    private static final String KEY_SELECTED = "Seleted";
    /**
     * Round-trips the same way as Seleted.
     */
    private static final String KEY_IS_FOLLOWER = "Follower";
    /**
     * Stores the text form of getBitMap and is read back as that same string.
     */
    private static final String KEY_IS_BITMAP = "BitMap";


    //Category table columns names
    private static final String KEY_CATEGROY_ID = "CatID";
    /**
     * Same string as KEY_CATEGORY_NAME, so both constants name the same column.
     */
    private static final String KEY_CATEGROY_NAME = "CategoryName";
    /**
     * KEY_Category_IMG and KEY_CATEGORY_IMG_PATH hold the same strings as KEY_IMAGE and
     * KEY_IMG_PATH. That is why addShop's put under KEY_CATEGORY_IMG_PATH fills the shops table's
     * ImagePath column at index 33.
     */
    private static final String KEY_Category_IMG = "Image";
    private static final String KEY_CATEGORY_IMG_PATH = "ImagePath";
    private static final String KEY_CATEGORY_ICON = "IconImage";


    //offers table columns names

    private static final String KEY_OFFERS_NAME = "OfferName";
    private static final String KEY_OFFER_IMAGE = "OfferImage";
    private static final String KEY_SHOP_ADDRESS = "ShopAddress";
    private static final String KEY_FLOOR_ID = "FloorID";
    private static final String KEY_FLOOR_TYPE = "FloorType";
    private static final String KEY_OFFER_TYPE_ID = "OfferTypeID";
    private static final String KEY_OFFER_VALUE = "OfferValue";
    private static final String KEY_OFFER_IMG_PATH = "OfferImagePath";
    private static final String KEY_VALID_FROM = "ValidFrom";
    private static final String KEY_VALID_TILL = "ValidTill";
    private static final String KEY_STOCKS = "Stocks";
    private static final String KEY_OFFER_DURATION = "OfferDuration";
    private static final String KEY_START_VALUE = "StartValue";
    private static final String KEY_TERMS_AND_CONDITION = "TermsAndConditions";
    private static final String KEY_INTERESTED_USER_COUNT = "InterestedUserCount";
    private static final String KEY_IS_OFFER_INTERESTED = "Is_OfferInterested";
    /**
     * Same string as KEY_SHOP_F_COUNT, so either constant names the same offers column.
     */
    private static final String KEY_SHOP_F_COUNT1 = "ShopFavouriteCount";
    private static final String KEY_OPEN_DAYS = "OpenDays";
    private static final String KEY_OPEN_TIME = "OpenTime";
    /**
     * addOffers writes a second copy of ValidTill into this column.
     */
    private static final String KEY_V_TILL             = "vtill";

    //Event table columns names
    private static final String KEY_EVENT_ID = "EventID";
    private static final String KEY_EVENT_NAME = "EventName";
    private static final String KEY_EVENT_DESC = "EventDescription";
    private static final String KEY_EVENT_IMG = "EventImage";
    private static final String KEY_EVENT_IMG_PATH = "EventImagePath";
    /**
     * Same string as KEY_INTERESTED_USER_COUNT; the events table and the offers table both call
     * the column InterestedUserCount.
     */
    private static final String KEY_INTERESTUSER_COUNT = "InterestedUserCount";
    private static final String KEY_START_DATE = "StartDate";
    private static final String KEY_END_DATE = "EndDate";
    private static final String KEY_IS_ENVENT_INTERESTED = "Is_EventInterested";
    /**
     * addEvent fills both TotalEventDuration and this column from getEventDuration.
     */
    private static final String KEY_TOTAL_EVENT_DURSTION = "TotalEventDuration";
    private static final String KEY_EVENT_DURSTION = "EventDuration";
    private static final String KEY_MALL_LIKES_COUNT = "MallLikesCount";
    private static final String KEY_URL = "URL";

    //City table cloumn name
    private static final String KEY_C_S_CITY_ID = "ID";
    /**
     * Same string as KEY_CITY_NAME, so the city list and the malls table share the column name
     * CityName.
     */
    private static final String KEY_C_S_CITY_NAME = "CityName";


    /**
     * 28 columns, indexes 0 to 27. MHID as INTEGER PRIMARY KEY aliases the rowid, with two
     * effects. A second insert with an MHID already present fails and insert returns -1. A null
     * MHID gets the next free rowid instead. Distance is the only REAL column in the schema.
     */
    String CREATE_MALLS_TABLE = "CREATE TABLE " + TABLE_MALLS + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
            + KEY_MARKET_HUB_ADDRESS + " TEXT," + KEY_LOCALITY + " TEXT,"
            + KEY_CITY_NAME + " TEXT," + KEY_STATE_NAME + " TEXT,"
            + KEY_REGION_NAME + " TEXT," + KEY_COUNTRY_NAME + " TEXT," + KEY_PIN_CODE + " TEXT,"
            + KEY_PHONE_NO + " TEXT," + KEY_MOBILE_NO + " TEXT,"
            + KEY_WEBSITE_URL + " TEXT," + KEY_LATITUDE + " TEXT,"
            + KEY_LONGITUDE + " TEXT," + KEY_MARKET_HUB_IMG + " TEXT,"
            + KEY_MARKET_HUB_IMG_PATH + " TEXT," + KEY_STAR_RATING + " TEXT,"
            + KEY_DISTANCE + " REAL," + KEY_OFFERCOUNTS + " TEXT," + KEY_MAP_ID + " TEXT,"
            + KEY_COUNTRY_CODE + " TEXT," + KEY_MALL_LIKES + " TEXT,"
            + KEY_EVENT_COUNT + " TEXT,"
            + KEY_CITY_ID + " TEXT," + KEY_MALL_FEATURES + " TEXT,"
            + KEY_USER_RETING_VALUE + " TEXT,"
            + KEY_IS_MALL_LIKE + " TEXT," + KEY_SHOP_COUNT + " TEXT" + ")";


    /**
     * 48 columns, indexes 0 to 47, with no primary key or unique constraint, so every addShop call
     * appends a row even for a repeated ShopID. MHID is plain TEXT here, so the MHID-filtered
     * queries match it by exact text.
     */
    String CREATE_SHOPS_TABLE = "CREATE TABLE " + TABLE_SHOPS + "("
            + KEY_SHOP_ID + " TEXT," + KEY_SHOP_NAME + " TEXT," + KEY_ID + " TEXT,"
            + KEY_MARKET_HUB + " TEXT," + KEY_SHOP_NO + " TEXT,"
            + KEY_SHOP_CATEGORY_ID + " TEXT," + KEY_CATEGORY_NAME + " TEXT,"
            + KEY_CONTACT_PERSON + " TEXT," + KEY_STAR_RATING + " TEXT,"
            + KEY_MOBILE_NO + " TEXT," + KEY_PHONE_NO + " TEXT,"
            + KEY_FLOOR_ID + " TEXT," + KEY_FLOOR_TYPE + " TEXT,"
            + KEY_LATITUDE + " TEXT," + KEY_LONGITUDE + " TEXT,"
            + KEY_CITY_NAME + " TEXT," + KEY_COMPANY_NAME + " TEXT,"
            + KEY_DISTANCE + " TEXT," + KEY_OFFERCOUNTS + " TEXT,"
            + KEY_EMAIL + " TEXT," + KEY_SHOPIMAGE + " TEXT,"
            + KEY_SHOPWEDSITEURL + " TEXT," + KEY_SHOP_IMG_PATH + " TEXT,"
            + KEY_FLOOR_NO + " TEXT," + KEY_CITY + " TEXT,"
            + KEY_STATE + " TEXT," + KEY_SHOP_F_COUNT + " TEXT,"
            + KEY_IS_MOBILE_VERIFIED + " TEXT," + KEY_OFFER_ID + " TEXT,"
            + KEY_OFFER_DESC + " TEXT," + KEY_BRAND_LIKES + " TEXT,"
            + KEY_GAME_NAME + " TEXT," + KEY_IMAGE + " TEXT,"
            + KEY_IMG_PATH + " TEXT," + KEY_PLAY_STORE_URL + " TEXT,"
            + KEY_ACCOUNT_TYPE + " TEXT," + KEY_BY_NAME + " TEXT,"
            + KEY_NAME_NAME + " TEXT," + KEY_IMG_NAME + " TEXT,"
            + KEY_ADDRESS + " TEXT," + KEY_IS_SHOP_FAVOURITE + " TEXT,"
            + KEY_FOLLOW_ALL + " TEXT," + KEY_IS_FOLLOWED + " TEXT,"
            + KEY_IS_EXISTOB_APP + " TEXT," + KEY_SELECTED + " TEXT,"
            + KEY_IS_FOLLOWER + " TEXT," + KEY_IS_BITMAP + " TEXT,"
            + KEY_SH_ADDR + " TEXT"+ ")";


    /**
     * Seven columns, indexes 0 to 6. CatID is the INTEGER PRIMARY KEY, so a category id that is
     * already present cannot be inserted again until the table is emptied.
     */
    String CREATE_CATEGROY_TABLE = "CREATE TABLE " + TABLE_CATEGROY + "("
            + KEY_CATEGROY_ID + " INTEGER PRIMARY KEY," + KEY_CATEGROY_NAME + " TEXT,"
            + KEY_Category_IMG + " TEXT," + KEY_CATEGORY_IMG_PATH + " TEXT,"
            + KEY_DISTANCE + " TEXT," + KEY_SHOP_COUNT + " TEXT,"
            + KEY_CATEGORY_ICON + " TEXT" + ")";

    /**
     * 32 columns, indexes 0 to 31. OfferID is the INTEGER PRIMARY KEY. An id already present makes
     * insert fail. A non-integer id such as "A1" fails SQLite's type check for that key and is
     * dropped the same way.
     */
    String CREATE_OFFERS_TABLE = "CREATE TABLE " + TABLE_OFFERS + "("
            + KEY_OFFER_ID + " INTEGER PRIMARY KEY," + KEY_OFFERS_NAME + " TEXT,"
            + KEY_ID + " TEXT," + KEY_MARKET_HUB + " TEXT," + KEY_SHOP_ID + " TEXT,"
            + KEY_SHOP_NAME + " TEXT," + KEY_SHOP_NO + " TEXT,"
            + KEY_CATEGORYID + " TEXT," + KEY_MOBILE_NO + " TEXT,"
            + KEY_PHONE_NO + " TEXT," + KEY_FLOOR_TYPE + " TEXT,"
            + KEY_OFFER_TYPE_ID + " TEXT," + KEY_OFFER_VALUE + " TEXT,"
            + KEY_OFFER_DESC + " TEXT," + KEY_STAR_RATING + " TEXT,"
            + KEY_OFFER_IMAGE + " TEXT,"
            + KEY_OFFER_IMG_PATH + " TEXT," + KEY_VALID_FROM + " TEXT,"
            + KEY_VALID_TILL + " TEXT," + KEY_STOCKS + " TEXT,"
            + KEY_OFFER_DURATION + " TEXT," + KEY_START_VALUE + " TEXT,"
            + KEY_SHOP_ADDRESS + " TEXT," + KEY_TERMS_AND_CONDITION + " TEXT,"
            + KEY_INTERESTED_USER_COUNT + " TEXT," + KEY_IS_OFFER_INTERESTED + " TEXT,"
            + KEY_IS_SHOP_FAVOURITE + " TEXT," + KEY_SHOP_F_COUNT1 + " TEXT,"
            + KEY_OPEN_DAYS + " TEXT," + KEY_OPEN_TIME + " TEXT," +KEY_FLOOR_ID + " TEXT," +
             KEY_V_TILL  + " TEXT"+ ")";

    /**
     * 21 columns, indexes 0 to 20, with EventID as the INTEGER PRIMARY KEY. MHID is TEXT and links
     * each event to a mall only by matching text; there is no foreign key.
     */
    String CREATE_EVENT_TABLE = "CREATE TABLE " + TABLE_EVENT + "("
            + KEY_EVENT_ID + " INTEGER PRIMARY KEY," + KEY_EVENT_NAME + " TEXT,"
            + KEY_EVENT_DESC + " TEXT," + KEY_EVENT_IMG + " TEXT,"
            + KEY_EVENT_IMG_PATH + " TEXT," + KEY_ID + " TEXT,"
            + KEY_MARKET_HUB + " TEXT," + KEY_DISTANCE + " TEXT,"
            + KEY_INTERESTUSER_COUNT + " TEXT," + KEY_START_DATE + " TEXT,"
            + KEY_END_DATE + " TEXT," + KEY_IS_ENVENT_INTERESTED + " TEXT,"
            + KEY_TOTAL_EVENT_DURSTION + " TEXT," + KEY_EVENT_DURSTION + " TEXT,"
            + KEY_MARKET_HUB_ADDRESS + " TEXT," + KEY_MOBILE_NO + " TEXT,"
            + KEY_STAR_RATING + " TEXT," + KEY_OPEN_DAYS + " TEXT," + KEY_OPEN_TIME + " TEXT,"
            + KEY_IS_MALL_LIKE + " TEXT," + KEY_URL + " TEXT" + ")";

    /**
     * ID is the INTEGER PRIMARY KEY and CityID holds a TEXT copy of the same id, so the two can
     * differ in form. For example, a city id "007" is stored as the integer 7 in ID and as "007"
     * in CityID.
     */
    String CREATE_CITY_LIST_TABLE = "CREATE TABLE " + TABLE_CITY_LIST + "("
            + KEY_C_S_CITY_ID + " INTEGER PRIMARY KEY," + KEY_C_S_CITY_NAME + " TEXT,"
            + KEY_CITY_ID + " TEXT" + ")";


    /**
     * Records only the file name and schema version; no file is opened here.
     */
    public DBMallHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The helper runs this once, inside a transaction it opens, when a database call finds no file
     * yet. If any of the six statements fails, the whole creation is rolled back.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //mall
        db.execSQL(CREATE_MALLS_TABLE);
        // No foreign keys link the tables, so the order of these CREATE statements carries no
        // dependency.
        db.execSQL(CREATE_SHOPS_TABLE);
        //Category
        db.execSQL(CREATE_CATEGROY_TABLE);
        //offers
        db.execSQL(CREATE_OFFERS_TABLE);
        //Event
        db.execSQL(CREATE_EVENT_TABLE);
        //City list
        db.execSQL(CREATE_CITY_LIST_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MALLS);
        // Every table is dropped whatever oldVersion and newVersion are, so all cached rows are
        // discarded. IF EXISTS stops a missing table from aborting the upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SHOPS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGROY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY_LIST);

        // Rebuilding from the current CREATE strings leaves the schema exactly matching them, with
        // every table empty.
        onCreate(db);
    }


    /*
    * Crud operation malls
    * */

    /*  * Adding new mall list
        * */
    public void addMalls(Result malls) {
        // Getter results go straight into put, so each bean field keeps its own type, and a null
        // getter result is stored as SQL NULL. The shop, offer and event writers differ: they wrap
        // most values in String.valueOf.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, malls.getMHID());
        values.put(KEY_NAME, malls.getMarketHubName());
        values.put(KEY_MARKET_HUB_ADDRESS, malls.getMarketHubAddress());
        values.put(KEY_LOCALITY, malls.getLocality());
        values.put(KEY_CITY_NAME, malls.getCityName());
        values.put(KEY_STATE_NAME, malls.getStateName());
        values.put(KEY_REGION_NAME, malls.getRegionName());
        values.put(KEY_COUNTRY_NAME, malls.getCountryName());
        values.put(KEY_PIN_CODE, malls.getPinCode());
        values.put(KEY_PHONE_NO, malls.getPhoneNo());
        values.put(KEY_MOBILE_NO, malls.getMobileNo());
        values.put(KEY_WEBSITE_URL, malls.getWesiteURL());
        values.put(KEY_LATITUDE, malls.getLatitude());
        values.put(KEY_LONGITUDE, malls.getLongitude());
        values.put(KEY_MARKET_HUB_IMG, malls.getMarketHubImage());
        values.put(KEY_MARKET_HUB_IMG_PATH, malls.getMarketHubImagePath());
        values.put(KEY_STAR_RATING, malls.getStarRating());
        // Distance goes into the REAL column. Numeric text such as "2" is stored as 2.0, and
        // getAllMalls later reads it back as "2.0". Text that is not a number stays TEXT and sorts
        // after every numeric distance.
        values.put(KEY_DISTANCE, malls.getDistance());
        values.put(KEY_OFFERCOUNTS, malls.getOfferCount());
        values.put(KEY_MAP_ID, malls.getMapID());
        values.put(KEY_COUNTRY_CODE, malls.getCountryISOCode());
        values.put(KEY_MALL_LIKES, malls.getMallLikes());
        values.put(KEY_EVENT_COUNT, malls.getEventsCount());
        values.put(KEY_CITY_ID, malls.getCityID());
        values.put(KEY_MALL_FEATURES, malls.getMallFeatures());
        values.put(KEY_USER_RETING_VALUE, malls.getUserRatingValue());
        values.put(KEY_IS_MALL_LIKE, malls.getIsMallLike());
        values.put(KEY_SHOP_COUNT, malls.getShopsCount());


        // Inserting Row
        db.insert(TABLE_MALLS, null, values);
        // insert returns -1 when the MHID clashes or has the wrong type, and that result is
        // discarded here. Callers therefore cannot tell a stored mall from a rejected one without
        // querying again.
        db.close(); // Closing database connection
    }

    /**
     * Queries the malls table, so the result says whether a mall with this MHID is cached. Because
     * MHID is the primary key, the answer is 0 or 1. getShopsCountWithMhid_IN_SHOP runs the same
     * filter on the shops table.
     */
    public int getShopsCountWithMhid(String mhid){
        int Count;
        // A null bind argument makes rawQuery throw IllegalArgumentException, so a null mhid
        // returns 0 before any query runs.
        if (mhid == null) {
            return 0;
        }
        String selectQuery = "SELECT * FROM " + TABLE_MALLS + " WHERE " + KEY_ID + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{mhid});
        Count = cursor.getCount();
        cursor.close();
        return Count;
    }

    /**
     * Returns every cached mall, nearest first by Distance. An empty table yields an empty list,
     * not null. The connection stays open afterwards; only the cursor is closed.
     */
    public List<Result> getAllMalls(Context context) {
        List<Result> mallsinfolist = new ArrayList<Result>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_MALLS +" ORDER BY "+KEY_DISTANCE + " ASC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Result malls = new Result();
                // Columns are read by position, so indexes 0 to 27 must follow the column order in
                // CREATE_MALLS_TABLE. Inserting or moving a column there shifts every later
                // field. MHID is the INTEGER PRIMARY KEY, so getString(0) returns its decimal
                // text: an id inserted as "012" reads back as "12".
                malls.setMHID(cursor.getString(0));
                malls.setMarketHubName(cursor.getString(1));
                malls.setMarketHubAddress(cursor.getString(2));
                malls.setLocality(cursor.getString(3));
                malls.setCityName(cursor.getString(4));
                malls.setStateName(cursor.getString(5));
                malls.setRegionName(cursor.getString(6));
                malls.setCountryName(cursor.getString(7));
                malls.setPinCode(cursor.getString(8));
                malls.setPhoneNo(cursor.getString(9));
                malls.setMobileNo(cursor.getString(10));
                malls.setWesiteURL(cursor.getString(11));
                malls.setLatitude(cursor.getString(12));
                malls.setLongitude(cursor.getString(13));
                malls.setMarketHubImage(cursor.getString(14));
                malls.setMarketHubImagePath(cursor.getString(15));
                malls.setStarRating(cursor.getString(16));
                malls.setDistance(cursor.getString(17));
                malls.setOfferCount(cursor.getString(18));
                malls.setMapID(cursor.getString(19));
                malls.setCountryISOCode(cursor.getString(20));
                malls.setMallLikes(cursor.getString(21));
                malls.setEventsCount(cursor.getString(22));
                malls.setCityID(cursor.getString(23));
                malls.setMallFeatures(cursor.getString(24));
                malls.setUserRatingValue(cursor.getString(25));
                malls.setIsMallLike(cursor.getString(26));
                malls.setShopsCount(cursor.getString(27));

                // Adding mall to list
                mallsinfolist.add(malls);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return mall list
        return mallsinfolist;
    }

    /**
     * Runs the same lookup as getShopsCountWithMhid but returns the mall itself, in a list of size
     * 0 or 1. A null mhid returns the empty list without touching the database.
     */
    public List< Result > getSelectedMall(Context context, String mhid) {
        List<Result> mallsinfolist = new ArrayList<Result>();
        if (mhid == null) {
            return mallsinfolist;
        }
        String selectQuery = "SELECT * FROM " + TABLE_MALLS + " WHERE " + KEY_ID + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{mhid});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Result malls = new Result();
                // These positions must stay in step with getAllMalls and CREATE_MALLS_TABLE. A
                // column change there has to be repeated in both copy loops.
                malls.setMHID(cursor.getString(0));
                malls.setMarketHubName(cursor.getString(1));
                malls.setMarketHubAddress(cursor.getString(2));
                malls.setLocality(cursor.getString(3));
                malls.setCityName(cursor.getString(4));
                malls.setStateName(cursor.getString(5));
                malls.setRegionName(cursor.getString(6));
                malls.setCountryName(cursor.getString(7));
                malls.setPinCode(cursor.getString(8));
                malls.setPhoneNo(cursor.getString(9));
                malls.setMobileNo(cursor.getString(10));
                malls.setWesiteURL(cursor.getString(11));
                malls.setLatitude(cursor.getString(12));
                malls.setLongitude(cursor.getString(13));
                malls.setMarketHubImage(cursor.getString(14));
                malls.setMarketHubImagePath(cursor.getString(15));
                malls.setStarRating(cursor.getString(16));
                malls.setDistance(cursor.getString(17));
                malls.setOfferCount(cursor.getString(18));
                malls.setMapID(cursor.getString(19));
                malls.setCountryISOCode(cursor.getString(20));
                malls.setMallLikes(cursor.getString(21));
                malls.setEventsCount(cursor.getString(22));
                malls.setCityID(cursor.getString(23));
                malls.setMallFeatures(cursor.getString(24));
                malls.setUserRatingValue(cursor.getString(25));
                malls.setIsMallLike(cursor.getString(26));
                malls.setShopsCount(cursor.getString(27));

                // Adding mall to list
                mallsinfolist.add(malls);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return mall list
        return mallsinfolist;
    }

    // Getting mall Count
    public int getMallsCount() {
        // SELECT * followed by getCount gives the row count; an empty table gives 0.
        String countQuery = "SELECT * FROM " + TABLE_MALLS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Updating single mall
    public int updateMalls(MallShop mallsinfo) {
        // Renames one mall: MarketHubName is set to getShopName on the row whose MHID equals
        // String.valueOf(getShopID()). The MallShop passed in must therefore carry the mall's MHID
        // as its shop id. Returns the number of rows changed, which is 0 when no cached mall has
        // that id, and leaves the connection open.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME, mallsinfo.getShopName());
        // updating row
        return db.update(TABLE_MALLS, values, KEY_ID + " = ?",
                new String[]{String.valueOf(mallsinfo.getShopID())});
    }

    // Only closes the database; no row is deleted
    public void deleteMalls(MallShop mallsinfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }

    public void deleteAllMalls() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table. addMalls can then re-insert ids that were present
        // before without hitting the primary key.
        db.execSQL("delete from "+ TABLE_MALLS);
        db.close();
    }

       /*
       * Crud operation shops
       * */

    /*  * Adding new shop list
        * */
    public void addShop(com.prilebex.bean.res.Shop.Result shops) {
        // Any exception while building or inserting the row is logged and swallowed. If it is
        // thrown before db.close, no row is written and the connection stays open.
        try {


            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            // Only ShopID is put without String.valueOf, so a null id here is stored as SQL NULL
            // rather than the text "null".
            values.put(KEY_SHOP_ID, shops.getShopID());
            // String.valueOf turns a null object into the four-letter text "null", and numbers and
            // booleans into their text forms. Readers get those strings back, not the original
            // types.
            values.put(KEY_SHOP_NAME, String.valueOf(shops.getShopName()));
            values.put(KEY_ID, String.valueOf(shops.getMHID()));
            values.put(KEY_MARKET_HUB, String.valueOf(shops.getMarketHubName()));
            values.put(KEY_SHOP_NO, String.valueOf(shops.getShopNo()));
            values.put(KEY_SHOP_CATEGORY_ID, String.valueOf(shops.getShopCategoryID()));
            values.put(KEY_CATEGORY_NAME, String.valueOf(shops.getCategoryName()));
            values.put(KEY_CONTACT_PERSON, String.valueOf(shops.getContactPerson()));
            values.put(KEY_STAR_RATING, String.valueOf(shops.getStarRating()));
            values.put(KEY_MOBILE_NO, String.valueOf(shops.getMobileNo()));
            values.put(KEY_PHONE_NO, String.valueOf(shops.getPhoneNo()));
            values.put(KEY_FLOOR_ID, String.valueOf(shops.getFloorID()));
            values.put(KEY_FLOOR_TYPE, String.valueOf(shops.getFloorType()));
            values.put(KEY_LATITUDE, String.valueOf(shops.getLatitude()));
            values.put(KEY_LONGITUDE, String.valueOf(shops.getLongitude()));
            values.put(KEY_CITY_NAME, String.valueOf(shops.getCityName()));
            values.put(KEY_COMPANY_NAME, String.valueOf(shops.getCompanyName()));
            values.put(KEY_DISTANCE, String.valueOf(shops.getDistance()));
            values.put(KEY_OFFERCOUNTS, String.valueOf(shops.getOfferCounts()));
            values.put(KEY_EMAIL, String.valueOf(shops.getEmail()));
            values.put(KEY_SHOPIMAGE, String.valueOf(shops.getShopImage()));
            values.put(KEY_SHOPWEDSITEURL, String.valueOf(shops.getShopWebsiteUrl()));
            values.put(KEY_SHOP_IMG_PATH, String.valueOf(shops.getShopImagePath()));
            values.put(KEY_FLOOR_NO, String.valueOf(shops.getFloorNo()));
            values.put(KEY_CITY, String.valueOf(shops.getCity()));
            values.put(KEY_STATE, String.valueOf(shops.getState()));
            values.put(KEY_SHOP_F_COUNT, String.valueOf(shops.getShopFavouriteCount()));
            values.put(KEY_IS_MOBILE_VERIFIED, String.valueOf(shops.getIs_MobileVerified()));
            values.put(KEY_OFFER_ID, String.valueOf(shops.getOfferID()));
            values.put(KEY_OFFER_DESC, String.valueOf(shops.getOfferDescription()));
            values.put(KEY_BRAND_LIKES, String.valueOf(shops.getBrandLikes()));
            values.put(KEY_GAME_NAME, String.valueOf(shops.getGameName()));
            values.put(KEY_IMAGE, String.valueOf(shops.getImage()));
            values.put(KEY_CATEGORY_IMG_PATH, String.valueOf(shops.getImagePath()));
            values.put(KEY_PLAY_STORE_URL, String.valueOf(shops.getPlayStoreURL()));
            values.put(KEY_ACCOUNT_TYPE, String.valueOf(shops.getAccountType()));
            values.put(KEY_BY_NAME, String.valueOf(shops.getByname()));
            values.put(KEY_NAME_NAME, String.valueOf(shops.getName()));
            values.put(KEY_IMG_NAME, String.valueOf(shops.getImageName()));
            values.put(KEY_ADDRESS, String.valueOf(shops.getAddress()));
            values.put(KEY_IS_SHOP_FAVOURITE, String.valueOf(shops.getIs_ShopFavourite()));
            values.put(KEY_FOLLOW_ALL, String.valueOf(shops.getFollowAll()));
            values.put(KEY_IS_FOLLOWED, String.valueOf(shops.getIs_Followed()));
            values.put(KEY_IS_EXISTOB_APP, String.valueOf(shops.getIs_ExistOnApp()));
            values.put(KEY_SELECTED, String.valueOf(shops.isSeleted()));
            values.put(KEY_IS_FOLLOWER, String.valueOf(shops.isFollower()));
            values.put(KEY_IS_BITMAP, String.valueOf(shops.getBitMap()));
            // shop_address receives the city name, the same value that goes into CityName at index
            // 15.
            values.put(KEY_SH_ADDR, String.valueOf(shops.getCityName()));

            // Inserting Row
            db.insert(TABLE_SHOPS, null, values);
            db.close(); // Closing database connection
        }catch(Exception e){
            Log.d("fsdg", "zcx");
        }
    }

    /**
     * Reads every shop row with no filter and no ORDER BY, so row order is whatever SQLite
     * returns. An exception in the loop is logged, and the list built so far is returned. One
     * unreadable row therefore truncates the result instead of failing the call.
     */
    public List<com.prilebex.bean.res.Shop.Result> getAllShops(Context context) {
        List< com.prilebex.bean.res.Shop.Result > shopsinfolist = new ArrayList<com.prilebex.bean.res.Shop.Result>();
        // Select All Query
        Cursor cursor = null;
        try{
            String selectQuery = "SELECT * FROM " + TABLE_SHOPS;
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    com.prilebex.bean.res.Shop.Result shops = new com.prilebex.bean.res.Shop.Result();
                    // String.valueOf around getString(0) turns a NULL ShopID into the text "null".
                    shops.setShopID(String.valueOf(cursor.getString(0)));
                    shops.setShopName(cursor.getString(1));
                    shops.setMHID(cursor.getString(2));
                    shops.setMarketHubName(cursor.getString(3));
                    shops.setShopNo(cursor.getString(4));
                    shops.setShopCategoryID(cursor.getString(5));
                    shops.setCategoryName(cursor.getString(6));
                    shops.setContactPerson(cursor.getString(7));
                    shops.setStarRating(cursor.getString(8));
                    shops.setMobileNo(cursor.getString(9));
                    shops.setPhoneNo(cursor.getString(10));
                    shops.setFloorID(cursor.getString(11));
                    shops.setFloorType(cursor.getString(12));
                    shops.setLatitude(cursor.getString(13));
                    shops.setLongitude(cursor.getString(14));
                    shops.setCityName(cursor.getString(15));
                    shops.setCompanyName(cursor.getString(16));
                    shops.setDistance(cursor.getString(17));
                    shops.setOfferCounts(cursor.getString(18));
                    shops.setEmail(String.valueOf(cursor.getString(19)));
                    shops.setShopImage(cursor.getString(20));
                    shops.setShopImagePath(cursor.getString(21));
                    shops.setShopWebsiteUrl(cursor.getString(22));
                    shops.setFloorNo(cursor.getString(23));
                    shops.setCity(cursor.getString(24));
                    shops.setState(cursor.getString(25));
                    shops.setShopFavouriteCount(cursor.getString(26));
                    shops.setIs_MobileVerified(cursor.getString(27));
                    shops.setOfferID(cursor.getString(28));
                    shops.setOfferDescription(cursor.getString(29));
                    shops.setBrandLikes(cursor.getString(30));
                    shops.setGameName(cursor.getString(31));
                    shops.setImage(cursor.getString(32));
                    shops.setImagePath(cursor.getString(33));
                    shops.setPlayStoreURL(cursor.getString(34));
                    shops.setAccountType(cursor.getString(35));
                    shops.setByname(cursor.getString(36));
                    shops.setName(cursor.getString(37));
                    shops.setImageName(cursor.getString(38));
                    shops.setAddress(cursor.getString(39));
                    shops.setIs_ShopFavourite(cursor.getString(40));
                    shops.setFollowAll(cursor.getString(41));
                    shops.setIs_Followed(cursor.getString(42));
                    // Integer.parseInt throws on non-integer text such as "null", which addShop
                    // stores when getIs_ExistOnApp returns null. The catch then ends the loop,
                    // dropping this row and every row after it.
                    shops.setIs_ExistOnApp(Integer.parseInt(cursor.getString(43)));
                    // Boolean.valueOf gives true only for "true" in any case. "false", "null" and
                    // a NULL cell all give false.
                    shops.setSeleted(Boolean.valueOf(cursor.getString(44)));
                    shops.setFollower(Boolean.valueOf(cursor.getString(45)));
                    shops.setBitMap(cursor.getString(46));

                    // Adding shop to list
                    shopsinfolist.add(shops);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.e("getdata","getdataAll");
        }finally {
            // cursor is still null if getWritableDatabase or rawQuery throws, so the null check
            // keeps the finally block from throwing in turn.
            if (cursor != null) {
                cursor.close();
            }
        }
        // return shop list
        return shopsinfolist;
    }

    // Getting shops Count
    public int getShopsCount() {
        // Counts all shop rows across all malls, including duplicates left by repeated addShop
        // calls.
        String countQuery = "SELECT * FROM " + TABLE_SHOPS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
    /**
     * Counts shop rows whose MHID text equals mhid exactly. addShop stores
     * String.valueOf(getMHID()), so a mall stored as "12" is matched by "12" but not by "12.0" or
     * " 12". A null mhid returns 0 without a query.
     */
    public int getShopsCountWithMhid_IN_SHOP(String mhid){
        int Count;
        if (mhid == null) {
            return 0;
        }
        String selectQuery = "SELECT * FROM " + TABLE_SHOPS + " WHERE " + KEY_ID + "=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{mhid});
        Count = cursor.getCount();
        cursor.close();
        return Count;
    }

    // Updating single shop
    public int updateShop(MallShop shopinfo) {
        // Renames every shop row whose ShopID equals String.valueOf(getShopID()). ShopID has no
        // key, so this can be more than one row, and the returned count says how many changed.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SHOP_NAME, shopinfo.getShopName());
        // updating row
        return db.update(TABLE_SHOPS, values, KEY_SHOP_ID + " = ?",
                new String[]{String.valueOf(shopinfo.getShopID())});
    }

    // Only closes the database; no row is deleted
    public void deleteShop(MallShop shopinfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }

    public void deleteAllShop() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the shops table while keeping its schema; later addShop calls start from zero
        // rows.
        db.execSQL("delete from "+ TABLE_SHOPS);
        db.close();
    }

    /**
     * Returns the shops of one mall, sorted by MarketHubName. mhid goes straight in as a bind
     * argument with no null check. A null value makes rawQuery throw IllegalArgumentException,
     * which the catch turns into an empty list.
     */
    public List< com.prilebex.bean.res.Shop.Result > getAllShopsOfMHID(Context context,
            String mhid) {
        List<com.prilebex.bean.res.Shop.Result > shopsinfolist = new ArrayList<com.prilebex.bean.res.Shop.Result >();
        Cursor cursor = null;
        try {
            // The default BINARY collation compares bytes, so uppercase names sort before
            // lowercase ones: "Zeta" comes before "alpha".
            String selectQuery = "SELECT * FROM " + TABLE_SHOPS
                    + " WHERE " + KEY_ID + "=?"
                    + " ORDER BY " + KEY_MARKET_HUB + " ASC";
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{mhid});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    com.prilebex.bean.res.Shop.Result shops = new com.prilebex.bean.res.Shop.Result();
                    shops.setShopID(String.valueOf(cursor.getString(0)));
                    shops.setShopName(cursor.getString(1));
                    shops.setMHID(cursor.getString(2));
                    shops.setMarketHubName(cursor.getString(3));
                    shops.setShopNo(cursor.getString(4));
                    shops.setShopCategoryID(cursor.getString(5));
                    shops.setCategoryName(cursor.getString(6));
                    shops.setContactPerson(cursor.getString(7));
                    shops.setStarRating(cursor.getString(8));
                    shops.setMobileNo(cursor.getString(9));
                    shops.setPhoneNo(cursor.getString(10));
                    shops.setFloorID(cursor.getString(11));
                    shops.setFloorType(cursor.getString(12));
                    shops.setLatitude(cursor.getString(13));
                    shops.setLongitude(cursor.getString(14));
                    shops.setCityName(cursor.getString(15));
                    shops.setCompanyName(cursor.getString(16));
                    shops.setDistance(cursor.getString(17));
                    shops.setOfferCounts(cursor.getString(18));
                    shops.setEmail(String.valueOf(cursor.getString(19)));
                    Log.e("img_urll", "" + cursor.getString(18) + "   " + cursor.getString(17)+"  "+ cursor.getString(16));
                    Log.e("img_url", "" + cursor.getString(20) + "   " +   cursor.getString(21)+"  "+ cursor.getString(19));
                    shops.setShopImage(cursor.getString(20));
                    shops.setShopImagePath(cursor.getString(21));
                    shops.setShopWebsiteUrl(cursor.getString(22));
                    shops.setFloorNo(cursor.getString(23));
                    shops.setCity(cursor.getString(24));
                    shops.setState(cursor.getString(25));
                    shops.setShopFavouriteCount(cursor.getString(26));
                    shops.setIs_MobileVerified(cursor.getString(27));
                    shops.setOfferID(cursor.getString(28));
                    shops.setOfferDescription(cursor.getString(29));
                    shops.setBrandLikes(cursor.getString(30));
                    shops.setGameName(cursor.getString(31));
                    shops.setImage(cursor.getString(32));
                    shops.setImagePath(cursor.getString(33));
                    shops.setPlayStoreURL(cursor.getString(34));
                    shops.setAccountType(cursor.getString(35));
                    shops.setByname(cursor.getString(36));
                    shops.setName(cursor.getString(37));
                    shops.setImageName(cursor.getString(38));
                    shops.setAddress(cursor.getString(39));
                    shops.setIs_ShopFavourite(cursor.getString(40));
                    shops.setFollowAll(cursor.getString(41));
                    shops.setIs_Followed(cursor.getString(42));
                    shops.setIs_ExistOnApp(Integer.parseInt(cursor.getString(43)));
                    shops.setSeleted(Boolean.valueOf(cursor.getString(44)));
                    shops.setFollower(Boolean.valueOf(cursor.getString(45)));
                    shops.setBitMap(cursor.getString(46));
                    // Adding shop to list
                    shopsinfolist.add(shops);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.e("getdatamhid","getdatamhid");
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return shop list
        return shopsinfolist;
    }


    /*
   *  Crud category list
   * */

    /*  * Adding Category list
        * */
    public void addShopCategory(com.prilebex.bean.res.TabCategory.Result shopCategory) {
        // CatID is the INTEGER PRIMARY KEY, so re-adding a category that is already stored makes
        // insert return -1, and that result is ignored here. The category can only be re-added
        // after deleteAllCategory empties the table.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CATEGROY_ID, shopCategory.getCatID());
        values.put(KEY_CATEGROY_NAME, shopCategory.getCategoryName());
        values.put(KEY_Category_IMG, shopCategory.getImage());
        values.put(KEY_CATEGORY_IMG_PATH, shopCategory.getImagePath());
        values.put(KEY_DISTANCE, shopCategory.getDistance());
        values.put(KEY_SHOP_COUNT, shopCategory.getShopsCount());
        values.put(KEY_CATEGORY_ICON, shopCategory.getIconImage());

        // Inserting Row
        db.insert(TABLE_CATEGROY, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns all category rows with no ORDER BY, copying columns 0 to 6 in CREATE_CATEGROY_TABLE
     * order. CatID comes back as integer text because it is the primary key.
     */
    public List< com.prilebex.bean.res.TabCategory.Result > getAllCategory(Context context) {
        List<com.prilebex.bean.res.TabCategory.Result > categorinfolist = new ArrayList<com.prilebex.bean.res.TabCategory.Result >();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_CATEGROY;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                com.prilebex.bean.res.TabCategory.Result shopCategory = new com.prilebex.bean.res.TabCategory.Result();
                shopCategory.setCatID(cursor.getString(0));
                shopCategory.setCategoryName(cursor.getString(1));
                shopCategory.setImage(cursor.getString(2));
                // Only this field is wrapped in String.valueOf, so a NULL ImagePath arrives as the
                // text "null" while the other six fields arrive as null.
                shopCategory.setImagePath(String.valueOf(cursor.getString(3)));
                shopCategory.setDistance(cursor.getString(4));
                shopCategory.setShopsCount(cursor.getString(5));
                shopCategory.setIconImage(cursor.getString(6));

                // Adding category to list
                categorinfolist.add(shopCategory);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return category list
        return categorinfolist;
    }

    // Getting Category Count
    public int getCategoryCount() {
        // SELECT * plus getCount; an empty table gives 0.
        String countQuery = "SELECT * FROM " + TABLE_CATEGROY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Updating single Category list
    public int updateCategory(com.prilebex.bean.res.TabCategory.Result categoryinfo) {
        // Sets CategoryName on the row whose CatID matches. CatID is the primary key, so the
        // result is 0 or 1 and the connection is left open.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CATEGROY_NAME, categoryinfo.getCategoryName());
        // updating row
        return db.update(TABLE_CATEGROY, values, KEY_CATEGROY_ID + " = ?",
                new String[]{String.valueOf(categoryinfo.getCatID())});
    }

    // Only closes the database; no row is deleted
    public void deleteCategory(com.prilebex.bean.res.TabCategory.Result categoryinfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }

    public void deleteAllCategory() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the category table so previously stored CatIDs can be inserted again.
        db.execSQL("delete from "+ TABLE_CATEGROY);
        db.close();
    }




      /*
       * Crud operation offers
       * */

    /*  * Adding new offer list
        * */
    public void addOffers(InstantOffers offers) {
        // As in addShop, an exception anywhere in this block is logged and swallowed, which skips
        // both the insert and the close.
        try {


            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            // OfferID is put unwrapped. A null id lets SQLite assign the next rowid, while an id
            // already in the table makes insert return -1 and nothing is stored.
            values.put(KEY_OFFER_ID, offers.getOfferID());
            values.put(KEY_OFFERS_NAME, String.valueOf(offers.getOfferName()));
            values.put(KEY_ID, String.valueOf(offers.getMHID()));
            values.put(KEY_MARKET_HUB, String.valueOf(offers.getMarketHubName()));
            values.put(KEY_SHOP_ID, String.valueOf(offers.getShopID()));
            values.put(KEY_SHOP_NAME, String.valueOf(offers.getShopName()));
            values.put(KEY_SHOP_NO, String.valueOf(offers.getShopNo()));
            values.put(KEY_CATEGORYID, String.valueOf(offers.getCategoryID()));
            values.put(KEY_MOBILE_NO, String.valueOf(offers.getMobileNo()));
            values.put(KEY_PHONE_NO, String.valueOf(offers.getPhoneNo()));
            values.put(KEY_FLOOR_TYPE, String.valueOf(offers.getFloorType()));
            values.put(KEY_OFFER_TYPE_ID, String.valueOf(offers.getOfferTypeID()));
            values.put(KEY_OFFER_VALUE, String.valueOf(offers.getOfferValue()));
            values.put(KEY_OFFER_DESC, String.valueOf(offers.getOfferDescription()));
            values.put(KEY_STAR_RATING, String.valueOf(offers.getStarRating()));
            values.put(KEY_OFFER_IMAGE, String.valueOf(offers.getOfferImage()));
            values.put(KEY_OFFER_IMG_PATH, String.valueOf(offers.getOfferImagePath()));
            values.put(KEY_VALID_FROM, String.valueOf(offers.getValidFrom()));
            values.put(KEY_VALID_TILL, String.valueOf(offers.getValidTill()));
          Log.e("fdata",offers.getOfferImagePath()+offers.getValidTill());
            offers.getOfferImage();
            offers.getOfferImagePath();
            offers.getValidFrom();
            offers.getValidTill();
            values.put(KEY_STOCKS, String.valueOf(offers.getStocks()));
            values.put(KEY_OFFER_DURATION, String.valueOf(offers.getOfferDuration()));
            values.put(KEY_START_VALUE, String.valueOf(offers.getStartValue()));
            values.put(KEY_SHOP_ADDRESS, String.valueOf(offers.getShopAddress()));
            values.put(KEY_TERMS_AND_CONDITION, String.valueOf(offers.getTermsAndConditions()));
            values.put(KEY_INTERESTED_USER_COUNT, String.valueOf(offers.getInterestedUserCount()));
            values.put(KEY_IS_OFFER_INTERESTED, String.valueOf(offers.getIs_OfferInterested()));
            values.put(KEY_IS_SHOP_FAVOURITE, String.valueOf(offers.getIs_ShopFavourite()));
            values.put(KEY_SHOP_F_COUNT1, String.valueOf(offers.getShopFavouriteCount()));
            values.put(KEY_OPEN_DAYS, String.valueOf(offers.getOpenDays()));
            values.put(KEY_OPEN_TIME, String.valueOf(offers.getOpenTime()));
            values.put(KEY_V_TILL,String.valueOf(offers.getValidTill()));



            // Inserting Row
            db.insert(TABLE_OFFERS, null, values);
            db.close(); // Closing database connection
        }catch(Exception e){
            Log.d("fsdg", "zcx");
        }
    }

    /**
     * Returns one mall's offers ordered by OfferName. A null mhid makes rawQuery throw inside the
     * try, so the result is an empty list. The reader copies indexes 0 to 29; FloorID and vtill at
     * 30 and 31 are not put into the bean.
     */
    public List< InstantOffers > getAlloffer(Context context, String mhid) {
        List<InstantOffers> offerList = new ArrayList<InstantOffers>();
        Cursor cursor = null;
        try {
            // ORDER BY OfferName uses the byte-wise BINARY collation, so "Zeta" sorts before
            // "alpha".
            String selectQuery = "SELECT * FROM " + TABLE_OFFERS
                    + " WHERE " + KEY_ID + "=?"
                    + " ORDER BY " + KEY_OFFERS_NAME + " ASC";
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{mhid});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    InstantOffers offer = new InstantOffers();

                    offer.setOfferID(cursor.getString(0));
                    offer.setOfferName(cursor.getString(1));
                    offer.setMHID(cursor.getString(2));
                    offer.setMarketHubName(cursor.getString(3));
                    offer.setShopID(cursor.getString(4));
                    offer.setShopName(cursor.getString(5));
                    offer.setShopNo(cursor.getString(6));
                    offer.setCategoryID(cursor.getString(7));
                    offer.setMobileNo(cursor.getString(8));
                    offer.setPhoneNo(cursor.getString(9));
                    offer.setFloorType(cursor.getString(10));
                    offer.setOfferTypeID(cursor.getString(11));
                    offer.setOfferValue(cursor.getString(12));
                    offer.setOfferDescription(cursor.getString(13));
                    offer.setStarRating(cursor.getString(14));
                    offer.setOfferImage(cursor.getString(15));
                    offer.setOfferImagePath(cursor.getString(16));
                    offer.setValidFrom(cursor.getString(17));
                    offer.setValidTill(cursor.getString(18));

                    Log.e("setpdata",cursor.getString(15)+""+cursor.getString(15));
                    // String.valueOf turns a NULL Stocks cell into the text "null" rather than
                    // null.
                    offer.setStocks(String.valueOf(cursor.getString(19)));
                    offer.setOfferDuration(cursor.getString(20));
                    offer.setStartValue(cursor.getString(21));
                    offer.setShopAddress(cursor.getString(22));
                    offer.setTermsAndConditions(cursor.getString(23));
                    offer.setInterestedUserCount(cursor.getString(24));
                    offer.setIs_OfferInterested(cursor.getString(25));
                    offer.setIs_ShopFavourite(cursor.getString(26));
                    offer.setShopFavouriteCount(cursor.getString(27));
                    offer.setOpenDays(cursor.getString(28));
                    offer.setOpenTime(cursor.getString(29));

                    // Adding offer to list
                    offerList.add(offer);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.e("getdata","getdataAll");
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return offer list
        return offerList;
    }
    // Updating single offer
    public int updateOffers(InstantOffers offerinfo) {
        // Sets ShopName on the offer whose OfferID matches. OfferID is the primary key, so at most
        // one row changes and the result is 0 or 1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SHOP_NAME, offerinfo.getShopName());
        // updating row
        return db.update(TABLE_OFFERS, values, KEY_OFFER_ID + " = ?",
                new String[]{String.valueOf(offerinfo.getOfferID())});
    }

    // Only closes the database; no row is deleted
    public void deleteOffers(InstantOffers offerinfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }

    public void deleteAllOffers() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the offers table so previously stored OfferIDs can be inserted again.
        db.execSQL("delete from "+ TABLE_OFFERS);
        db.close();
    }





   /**
    * Selects one mall's offer rows and copies them into Shop beans by position, using the same
    * index-to-setter list as the shop readers. An exception anywhere in the loop is logged, and
    * the list built so far is returned.
    */
   public List< com.prilebex.bean.res.Shop.Result > getAllOffersOfMHID(Context context,
            String mhid) {
        List<com.prilebex.bean.res.Shop.Result > OfferList = new ArrayList<com.prilebex.bean.res.Shop.Result>();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM " + TABLE_OFFERS
                    + " WHERE " + KEY_ID + "=?";
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{mhid});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    com.prilebex.bean.res.Shop.Result OfferInfo = new com.prilebex.bean.res.Shop.Result();
                    OfferInfo.setShopID(String.valueOf(cursor.getString(0)));
                    OfferInfo.setShopName(cursor.getString(1));
                    OfferInfo.setMHID(cursor.getString(2));
                    OfferInfo.setMarketHubName(cursor.getString(3));
                    OfferInfo.setShopNo(cursor.getString(4));
                    OfferInfo.setShopCategoryID(cursor.getString(5));
                    OfferInfo.setCategoryName(cursor.getString(6));
                    OfferInfo.setContactPerson(cursor.getString(7));
                    OfferInfo.setStarRating(cursor.getString(8));
                    OfferInfo.setMobileNo(cursor.getString(9));
                    OfferInfo.setPhoneNo(cursor.getString(10));
                    OfferInfo.setFloorID(cursor.getString(11));
                    OfferInfo.setFloorType(cursor.getString(12));
                    OfferInfo.setLatitude(cursor.getString(13));
                    OfferInfo.setLongitude(cursor.getString(14));
                    OfferInfo.setCityName(cursor.getString(15));
                    OfferInfo.setCompanyName(cursor.getString(16));
                    OfferInfo.setDistance(cursor.getString(17));
                    OfferInfo.setOfferCounts(cursor.getString(18));
                    OfferInfo.setEmail(String.valueOf(cursor.getString(19)));
                    Log.e("img_urll", "" + cursor.getString(18) + "   " + cursor.getString(17)+"  "+ cursor.getString(16));
                    Log.e("img_url", "" + cursor.getString(20) + "   " +   cursor.getString(21)+"  "+ cursor.getString(19));
                    OfferInfo.setShopImage(cursor.getString(20));
                    OfferInfo.setShopImagePath(cursor.getString(21));
                    OfferInfo.setShopWebsiteUrl(cursor.getString(22));
                    OfferInfo.setFloorNo(cursor.getString(23));
                    OfferInfo.setCity(cursor.getString(24));
                    OfferInfo.setState(cursor.getString(25));
                    OfferInfo.setShopFavouriteCount(cursor.getString(26));
                    OfferInfo.setIs_MobileVerified(cursor.getString(27));
                    OfferInfo.setOfferID(cursor.getString(28));
                    OfferInfo.setOfferDescription(cursor.getString(29));
                    OfferInfo.setBrandLikes(cursor.getString(30));
                    OfferInfo.setGameName(cursor.getString(31));
                    OfferInfo.setImage(cursor.getString(32));
                    OfferInfo.setImagePath(cursor.getString(33));
                    OfferInfo.setPlayStoreURL(cursor.getString(34));
                    OfferInfo.setAccountType(cursor.getString(35));
                    OfferInfo.setByname(cursor.getString(36));
                    OfferInfo.setName(cursor.getString(37));
                    OfferInfo.setImageName(cursor.getString(38));
                    OfferInfo.setAddress(cursor.getString(39));
                    OfferInfo.setIs_ShopFavourite(cursor.getString(40));
                    OfferInfo.setFollowAll(cursor.getString(41));
                    OfferInfo.setIs_Followed(cursor.getString(42));
                    OfferInfo.setIs_ExistOnApp(Integer.parseInt(cursor.getString(43)));
                    OfferInfo.setSeleted(Boolean.valueOf(cursor.getString(44)));
                    OfferInfo.setFollower(Boolean.valueOf(cursor.getString(45)));
                    OfferInfo.setBitMap(cursor.getString(46));

                    // Adding offer to list
                    OfferList.add(OfferInfo);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.e("getdatamhid","getdatamhid");
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return offer list
        return OfferList;
    }

    /**
     * Returns offers across all malls, capped by LIMIT 10. There is no ORDER BY, so which ten come
     * back is up to SQLite. The index mapping is the same as in getAlloffer.
     */
    public List< InstantOffers > getAllofferAllMall(Context context) {
        List<InstantOffers> offerList = new ArrayList<InstantOffers>();
        Cursor cursor = null;
        try {
            // With 25 cached offers the list holds 10; with 4 cached offers it holds 4.
            String selectQuery = "SELECT * FROM " + TABLE_OFFERS + " LIMIT 10 ";

            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    InstantOffers offer = new InstantOffers();

                    offer.setOfferID(cursor.getString(0));
                    offer.setOfferName(cursor.getString(1));
                    offer.setMHID(cursor.getString(2));
                    offer.setMarketHubName(cursor.getString(3));
                    offer.setShopID(cursor.getString(4));
                    offer.setShopName(cursor.getString(5));
                    offer.setShopNo(cursor.getString(6));
                    offer.setCategoryID(cursor.getString(7));
                    offer.setMobileNo(cursor.getString(8));
                    offer.setPhoneNo(cursor.getString(9));
                    offer.setFloorType(cursor.getString(10));
                    offer.setOfferTypeID(cursor.getString(11));
                    offer.setOfferValue(cursor.getString(12));
                    offer.setOfferDescription(cursor.getString(13));
                    offer.setStarRating(cursor.getString(14));
                    offer.setOfferImage(cursor.getString(15));
                    offer.setOfferImagePath(cursor.getString(16));
                    offer.setValidFrom(cursor.getString(17));
                    offer.setValidTill(cursor.getString(18));

                    Log.e("setpdata",cursor.getString(15)+""+cursor.getString(15));
                    offer.setStocks(String.valueOf(cursor.getString(19)));
                    offer.setOfferDuration(cursor.getString(20));
                    offer.setStartValue(cursor.getString(21));
                    offer.setShopAddress(cursor.getString(22));
                    offer.setTermsAndConditions(cursor.getString(23));
                    offer.setInterestedUserCount(cursor.getString(24));
                    offer.setIs_OfferInterested(cursor.getString(25));
                    offer.setIs_ShopFavourite(cursor.getString(26));
                    offer.setShopFavouriteCount(cursor.getString(27));
                    offer.setOpenDays(cursor.getString(28));
                    offer.setOpenTime(cursor.getString(29));

                    // Adding offer to list
                    offerList.add(offer);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.e("getdata","getdataAll");
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return offer list
        return offerList;
    }


      /*
        * Crud operation event
        * */

    /*  * Adding new event list
        * */
    public void addEvent(com.prilebex.bean.res.ProfileOffer.Result event) {
        // An exception while building or inserting the event is logged and swallowed, skipping the
        // insert and the close.
        try{
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            // EventID is put unwrapped into the INTEGER PRIMARY KEY. A duplicate id is rejected by
            // insert, and a null id gets the next rowid.
            values.put(KEY_EVENT_ID, event.getEventID());
            values.put(KEY_EVENT_NAME, String.valueOf(event.getEventName()));
            values.put(KEY_EVENT_DESC, String.valueOf(event.getEventDescription()));
            values.put(KEY_EVENT_IMG, String.valueOf(event.getEventImage()));
            values.put(KEY_EVENT_IMG_PATH, String.valueOf(event.getEventImagePath()));
            values.put(KEY_ID, String.valueOf(event.getMHID()));
            values.put(KEY_MARKET_HUB, String.valueOf(event.getMarketHubName()));
            values.put(KEY_DISTANCE, String.valueOf(event.getDistance()));
            values.put(KEY_INTERESTUSER_COUNT, String.valueOf(event.getInterestedUserCount()));
            values.put(KEY_START_DATE, String.valueOf(event.getStartDate()));
            values.put(KEY_END_DATE, String.valueOf(event.getEndDate()));
            values.put(KEY_IS_ENVENT_INTERESTED, String.valueOf(event.getIs_EventInterested()));
            // Both duration columns are filled from getEventDuration, so TotalEventDuration and
            // EventDuration hold the same text for every row written here.
            values.put(KEY_TOTAL_EVENT_DURSTION, String.valueOf(event.getEventDuration()));
            values.put(KEY_EVENT_DURSTION, String.valueOf(event.getEventDuration()));
            values.put(KEY_MARKET_HUB_ADDRESS, String.valueOf(event.getMarketHubAddress()));
            values.put(KEY_MOBILE_NO, String.valueOf(event.getMobileNo()));
            values.put(KEY_STAR_RATING, String.valueOf(event.getStarRating()));
            values.put(KEY_OPEN_DAYS, String.valueOf(event.getOpenDays()));
            values.put(KEY_OPEN_TIME, String.valueOf(event.getOpenTime()));
            values.put(KEY_IS_MALL_LIKE, String.valueOf(event.getIsMallLike()));
            values.put(KEY_URL, String.valueOf(event.getURL()));

            // Inserting Row
            db.insert(TABLE_EVENT, null, values);
            db.close(); // Closing database connection

        }catch(Exception e){
            Log.d("fsdg","zcx");
        }

    }

    /**
     * Returns events for one mall with no ORDER BY; getAllEventOfMHID runs the same filter sorted
     * by EventName. A null mhid throws inside the try and yields an empty list.
     */
    public List< com.prilebex.bean.res.ProfileOffer.Result >
    getAllEvent(Context context, String mhid) {
        List<com.prilebex.bean.res.ProfileOffer.Result > EventInf = new ArrayList<com.prilebex.bean.res.ProfileOffer.Result >();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM " + TABLE_EVENT
                    + " WHERE " + KEY_ID + "=?";
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{mhid});
            cursor.getCount();

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    com.prilebex.bean.res.ProfileOffer.Result event = new com.prilebex.bean.res.ProfileOffer.Result();

                    event.setEventID(cursor.getString(0));
                    event.setEventName(cursor.getString(1));
                    event.setEventDescription(cursor.getString(2));
                    event.setEventImage(cursor.getString(3));
                    event.setEventImagePath(cursor.getString(4));
                    event.setMHID(cursor.getString(5));
                    event.setMarketHubName(cursor.getString(6));
                    event.setDistance(cursor.getString(7));
                    event.setInterestedUserCount(cursor.getString(8));
                    event.setStartDate(cursor.getString(9));
                    event.setEndDate(cursor.getString(10));
                    event.setIs_EventInterested(cursor.getString(11));
                    event.setEventDuration(cursor.getString(12));
                    // This second setEventDuration call overwrites the first. Both columns were
                    // written from the same getter, so the bean ends up with that shared value.
                    event.setEventDuration(cursor.getString(13));
                    event.setMarketHubAddress(cursor.getString(14));
                    event.setMobileNo(cursor.getString(15));
                    event.setStarRating(cursor.getString(16));
                    event.setOpenDays(cursor.getString(17));
                    // String.valueOf turns a NULL OpenTime into the text "null".
                    event.setOpenTime(String.valueOf(cursor.getString(18)));
                    event.setIsMallLike(cursor.getString(19));
                    event.setURL(cursor.getString(20));

                    EventInf.add(event);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.e("getdata","getdataAll");
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return event list
        return EventInf;
    }

    // Getting Event Count
    public int getEVENTCount() {
        // Counts events across all malls, not just one.
        String countQuery = "SELECT * FROM " + TABLE_EVENT;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Updating single Event list
    public int updateEVENT(com.prilebex.bean.res.ProfileOffer.Result EventInfo) {
        // Sets EventName on the row whose EventID matches. EventID is the primary key, so the
        // result is 0 or 1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_EVENT_NAME, EventInfo.getEventName());
        // updating row
        return db.update(TABLE_EVENT, values, KEY_EVENT_ID + " = ?",
                new String[]{String.valueOf(EventInfo.getEventID())});
    }

    // Only closes the database; no row is deleted
    public void deleteEVENT(com.prilebex.bean.res.ProfileOffer.Result EventInfo) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }
    public void deleteAllEvent() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the events table so previously stored EventIDs can be inserted again.
        db.execSQL("delete from "+ TABLE_EVENT);
        db.close();
    }

    /**
     * Same filter and index mapping as getAllEvent, with rows sorted by EventName. A null mhid
     * ends in the catch and returns an empty list.
     */
    public List< com.prilebex.bean.res.ProfileOffer.Result > getAllEventOfMHID(Context context,
            String mhid) {
        List<com.prilebex.bean.res.ProfileOffer.Result > EventInfo = new ArrayList<com.prilebex.bean.res.ProfileOffer.Result >();
        Cursor cursor = null;
        try {
            // The BINARY collation compares bytes, so an event named "Zumba" sorts before "art
            // fair".
            String selectQuery = "SELECT * FROM " + TABLE_EVENT
                    + " WHERE " + KEY_ID + "=?"
                    + " ORDER BY " + KEY_EVENT_NAME + " ASC";
            SQLiteDatabase db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{mhid});

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    com.prilebex.bean.res.ProfileOffer.Result event = new com.prilebex.bean.res.ProfileOffer.Result();

                    event.setEventID(cursor.getString(0));
                    event.setEventName(cursor.getString(1));
                    event.setEventDescription(cursor.getString(2));
                    event.setEventImage(cursor.getString(3));
                    event.setEventImagePath(cursor.getString(4));
                    event.setMHID(cursor.getString(5));
                    event.setMarketHubName(cursor.getString(6));
                    event.setDistance(cursor.getString(7));
                    event.setInterestedUserCount(cursor.getString(8));
                    event.setStartDate(cursor.getString(9));
                    event.setEndDate(cursor.getString(10));
                    event.setIs_EventInterested(cursor.getString(11));
                    event.setEventDuration(cursor.getString(12));
                    event.setEventDuration(cursor.getString(13));
                    event.setMarketHubAddress(cursor.getString(14));
                    event.setMobileNo(cursor.getString(15));
                    event.setStarRating(cursor.getString(16));
                    event.setOpenDays(cursor.getString(17));
                    event.setOpenTime(String.valueOf(cursor.getString(18)));
                    event.setIsMallLike(cursor.getString(19));
                    event.setURL(cursor.getString(20));

             EventInfo.add(event);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            Log.e("getdatamhid","getdatamhid");
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // return event list
        return EventInfo;
    }

    /*
    *  Crud citylist
    * */

    /*  * Adding city list
        * */
    public void addCityList(com.prilebex.bean.res.City.Result cityList) {
        // The same city id goes into both the integer ID key and the TEXT CityID column. A
        // non-integer id fails the key's type check, and a repeated id clashes with the key.
        // Either way insert returns -1 and no row is stored.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_C_S_CITY_ID, cityList.getCityID());
        values.put(KEY_C_S_CITY_NAME, cityList.getCityName());
        values.put(KEY_CITY_ID, cityList.getCityID());


        // Inserting Row
        db.insert(TABLE_CITY_LIST, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns all cities with no ORDER BY, one bean per row.
     */
    public List< com.prilebex.bean.res.City.Result > getAllCityList(Context context) {
        List<com.prilebex.bean.res.City.Result > cityInfoList = new ArrayList<com.prilebex.bean.res.City.Result >();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_CITY_LIST;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                com.prilebex.bean.res.City.Result city = new com.prilebex.bean.res.City.Result();
                // setCityID is called with column 0 and then column 2, so the TEXT copy wins. An
                // id added as "007" ends as "007", not the "7" that the integer key would give.
                city.setCityID(cursor.getString(0));
                city.setCityName(cursor.getString(1));
                city.setCityID(cursor.getString(2));

                // Adding city to list
                cityInfoList.add(city);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return city list
        return cityInfoList;
    }

    // Getting City list Count
    public int getCityListCount() {
        // SELECT * plus getCount; an empty table gives 0.
        String countQuery = "SELECT * FROM " + TABLE_CITY_LIST;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // Updating single city
    public int updateCityList(com.prilebex.bean.res.City.Result city) {
        // Only CityName changes, on the row found by the integer ID, so 0 or 1 rows are affected
        // and CityID keeps its text.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_C_S_CITY_NAME, city.getCityName());
        // updating row
        return db.update(TABLE_CITY_LIST, values, KEY_C_S_CITY_ID + " = ?",
                new String[]{String.valueOf(city.getCityID())});
    }

    // Only closes the database; no row is deleted
    public void deleteCityList(com.prilebex.bean.res.City.Result city) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.close();
    }

    public void deleteAllCityList() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Empties the city list so the same ids can be added again.
        db.execSQL("delete from "+ TABLE_CITY_LIST);
        db.close();
    }
}
