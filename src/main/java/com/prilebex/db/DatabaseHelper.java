/*
 * Opens the freedom.db SQLite database through one lazily created helper and hands creating and
 * dropping its tables to Table. getDatabase is the usual entry point; onUpgrade and resetAllTables
 * drop and recreate everything, and the reset also clears AppPreference data.
 */
package com.prilebex.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prilebex.AppContext;
import com.prilebex.db.table.Table;

public class DatabaseHelper extends SQLiteOpenHelper {
	private static DatabaseHelper INSTANCE;
	public static final String DATABASE_NAME = "freedom.db";
	public static final int DATABASE_VERSION = 1;

	/**
	 * The first call fixes the Application used; later calls return the same helper and ignore
	 * their argument.
	 */
	public static DatabaseHelper getIntance(Application app) {
		if (INSTANCE == null)
			INSTANCE = new DatabaseHelper(app);
		return INSTANCE;
	}

	public static SQLiteDatabase getDatabase() {
		getIntance(AppContext.getInstance().getContext());
		return INSTANCE.getWritableDatabase();
	}

	private DatabaseHelper(Application app) {
		super(app, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		synchronized (getClass()) {
			createTables(db);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		// Any version change discards all stored rows, since tables are dropped before being
		// recreated.
		dropTables(db);
		createTables(db);
	}

	public void resetAllTables(SQLiteDatabase db) {
		dropTables(db);
		createTables(db);
		AppPreference.getInstance().clearAllData("");
	}

	private void createTables(SQLiteDatabase db) {
		Table.createTable(db);
	}

	private void dropTables(SQLiteDatabase db) {
		Table.dropTable(db);
	}

}
