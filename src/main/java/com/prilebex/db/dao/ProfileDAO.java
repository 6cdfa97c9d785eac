/*
 * Saves and reads JSON strings in ProfileTable, keyed by data_for: either "profile" or a key
 * chosen by the caller. Writers ask a reader whether a row exists, then update it with a
 * last_updated stamp or insert a new one; readers open a cursor at the first match, take
 * json_string and close the cursor.
 */
package com.prilebex.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prilebex.db.AppPreference;
import com.prilebex.utils.DateUtils;
import com.prilebex.utils.LogUtils;

public class ProfileDAO {
	protected SQLiteDatabase db;
	protected final String TAG = ProfileDAO.class.getSimpleName();
	public static String PROFILE = "profile";
	public static String Shop = "Shop";
	public static String PROFILE_UPDTA = "profile_update";
	private long result = 0;

	/**
	 * Throws a RuntimeException unless the database is non-null and already open, so the other
	 * methods use db without checking it.
	 */
	public ProfileDAO(SQLiteDatabase db) {

		if (db == null) {
			throw new RuntimeException(
					"SQLiteDatabase is null. Need to initialize DatabaseHelper constructor before any operation.");
		}
		this.db = db;

		if (!this.db.isOpen()) {
			throw new RuntimeException(
					"SQLiteDatabase is not open. Need to open before any operation.");
		}

	}

	/**
	 * Returns the count of rows changed on update or the new row id on insert, which
	 * SQLiteDatabase.insert reports as -1 on failure; any caught exception also yields -1.
	 */
	public long insertUpdateProfileInfo(String dataStr) {

		try {
			LogUtils.debug(TAG, "DB data = " + dataStr);
			ContentValues vals = new ContentValues();
			// The row id is the current user ID, but the lookup and update below match only
			// data_for, so an existing profile row is overwritten with this user's id rather than
			// duplicated.
			vals.put("id", AppPreference.getInstance().getUserID());
			vals.put("json_string", dataStr);
			vals.put("model_type", PROFILE_UPDTA);
			vals.put("updated", true);
			vals.put("data_for", PROFILE);

			// getPrifileInfo returns null both when no profile row exists and when its json_string
			// is null, so the second case also takes the insert path.
			if (getPrifileInfo() != null) {
				vals.put("last_updated",
						DateUtils.getDateTimeStamp());
				String whereClause = "data_for"
						+ " = '" + PROFILE + "'";
				result = db.update("ProfileTable",
						vals, whereClause, null);

				LogUtils.debug("update ProfileInfo  =" + whereClause);

			} else {
				// insert if cursor is empty
				result = db.insert("ProfileTable",
						null, vals);
				LogUtils.debug(TAG, "insert result = " + result);
			}

			return result;
		} catch (Exception localException) {
			LogUtils.error(TAG,
					"insert or update error = " + localException.getMessage());
		}
		return -1;

	}

	public long insertUpdateDataInfo(String dataStr,String dataFor,String profileType) {

		try {
			LogUtils.debug(TAG, "DB data = " + dataStr);
			ContentValues vals = new ContentValues();
			// Every key is written with row id 1; only data_for, bound as a query argument, tells
			// rows apart.
			vals.put("id", 1);
			vals.put("json_string", dataStr);
			vals.put("model_type", profileType);
			vals.put("updated", true);
			vals.put("data_for", dataFor);

			if (getDataInfo(dataFor) != null) {
				vals.put("last_updated",
						DateUtils.getDateTimeStamp());
				String whereClause = "data_for"
						+ " = ?";
				result = db.update("ProfileTable",
						vals, whereClause, new String[] { String.valueOf(dataFor) });

				LogUtils.debug("update Data  =" + whereClause);

			} else {
				// insert if cursor is empty
				result = db.insert("ProfileTable",
						null, vals);
				LogUtils.debug(TAG, "insert result Data= " + result);
			}

			return result;
		} catch (Exception localException) {
			LogUtils.error(TAG,
					"insert or update error data = " + localException.getMessage());
		}
		return -1;

	}
	
	/**
	 * Only updates the current user's profile row and marks it updated = false; if no such row
	 * exists, nothing is inserted and the result is 0.
	 */
	public long updateProfileInfo(String dataStr) {

		try {
			LogUtils.debug(TAG, "insert data profile update = " + dataStr);
			ContentValues vals = new ContentValues();
			vals.put("id", AppPreference.getInstance().getUserID());
			vals.put("json_string", dataStr);
			vals.put("model_type", PROFILE_UPDTA);
			vals.put("updated", false);
			vals.put("data_for", PROFILE);

			// Unlike insertUpdateProfileInfo, this match also requires id to equal the current
			// user ID, written into the clause as a quoted value.
			String whereClause = "data_for"
					+ " = '" + PROFILE + "' and "
					+ "id" + " = '"
					+ AppPreference.getInstance().getUserID() + "'";

			long result = db.update(
					"ProfileTable", vals,
					whereClause, null);

			LogUtils.debug("@@@@@@  updateProfileInfo  =" + whereClause);

			return result;
		} catch (Exception localException) {
			LogUtils.error(TAG, "insert error = " + localException.getMessage());
		}
		return -1;

	}

	/**
	 * Returns an open cursor moved to the first profile row, with no current row when none match;
	 * the caller must close it, as getPrifileInfo does.
	 */
	public Cursor getCursor() {
		LogUtils.info("User id==" + AppPreference.getInstance().getUserID());

		String whereClause = "data_for" + " = '"
				+ PROFILE + "'";
		LogUtils.info("get cursor prifile " + whereClause);

		Cursor c = db.query("ProfileTable", null,
				whereClause, null, null, null, null);
		LogUtils.info("@@@@@",
				"###   profile getCount =" + c.getCount());

		c.moveToFirst();

		return c;
	}

	public String getPrifileInfo() {

		Cursor c = getCursor();
		String jsonStr = null;
		if (c != null) {
			if (c.getCount() > 0) {
				jsonStr = c
						.getString(c
								.getColumnIndex("json_string"));
			}
			c.close();
		}
		return jsonStr;

	}
	
	public String getDataInfo(String dataFor) {

		Cursor c = getCursorData(dataFor);
		String jsonStr = null;
		if (c != null) {
			if (c.getCount() > 0) {
				jsonStr = c
						.getString(c
								.getColumnIndex("json_string"));
			}
			c.close();
		}
		return jsonStr;

	}
	public Cursor getCursorData(String dataFor) {
		LogUtils.info("User id==" + AppPreference.getInstance().getUserID());

		String whereClause = "data_for" + " = ?";
		LogUtils.info("get cursor data " + whereClause);

		Cursor c = db.query("ProfileTable", null,
				whereClause, new String[] { String.valueOf(dataFor) }, null, null, null);
		LogUtils.info("@@@@@", "###   Result Count =" + c.getCount());

		c.moveToFirst();

		return c;
	}

}
