package com.prilebex.db.table;

import android.database.sqlite.SQLiteDatabase;

/**
 * The one table of the database: ProfileDAO keeps JSON strings in it, one row per data_for key.
 */
public class Table {

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS ProfileTable (id TEXT, json_string TEXT, model_type TEXT, updated INTEGER, data_for TEXT, last_updated TEXT)");
	}

	public static void dropTable(SQLiteDatabase db) {
		db.execSQL("DROP TABLE IF EXISTS ProfileTable");
	}
}
