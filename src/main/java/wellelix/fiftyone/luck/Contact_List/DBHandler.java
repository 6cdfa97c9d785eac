package wellelix.fiftyone.luck.Contact_List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Local store of the device contacts' mobile numbers for the invite screens, one row per number
 * (Shop: id, name, address = mobile number, country). MyWebRequestService fills it. DBHandlerEmail
 * is the same store for e-mail addresses, in a database of its own.
 */
public class DBHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "contactsInfo";
    private static final String TABLE_CONTACTS = "contacts";

    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_COUNTRY = "country";

    public DBHandler(Context context) {
        this(context, DATABASE_NAME);
    }

    protected DBHandler(Context context, String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_CONTACTS + "(" + KEY_ID + " TEXT," + KEY_NAME + " TEXT,"
                + KEY_ADDRESS + " TEXT," + KEY_COUNTRY + " TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        onCreate(db);
    }

    public void addShop(Shop shop) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, shop.getId());
        values.put(KEY_NAME, shop.getName());
        values.put(KEY_ADDRESS, shop.getAddress());
        values.put(KEY_COUNTRY, shop.getCountry());
        db.insert(TABLE_CONTACTS, null, values);
        db.close();
    }

    /**
     * Every row, in the order added.
     */
    public List<Shop> getAllShops() {
        List<Shop> shops = new ArrayList<Shop>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_CONTACTS, new String[]{KEY_ID, KEY_NAME, KEY_ADDRESS, KEY_COUNTRY},
                null, null, null, null, null);
        while (cursor.moveToNext()) {
            shops.add(new Shop(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        db.close();
        return shops;
    }

    public void deleteAllShop() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, null, null);
        db.close();
    }
}
