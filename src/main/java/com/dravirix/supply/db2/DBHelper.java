/*
 * Opens the SQLite database file findjob.db at schema version 1 and creates two tables in it:
 * history_city for city name and id pairs, and history_search for search text and category id
 * pairs. onUpgrade leaves the schema unchanged.
 */
package com.dravirix.supply.db2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
	public DBHelper(Context context) {
		// The version stays at 1, so onCreate runs only when the database file does not yet exist,
		// and "if not exists" keeps each create statement harmless if it runs again.
		super(context, "findjob.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		/**
		 * 城市表
		 */
		db.execSQL("create table if not exists history_city(_id integer primary key autoincrement,city_name varchar(10),city_id varchar(10))");

		/**
		 * 搜索表
		 */
		db.execSQL("create table if not exists history_search(_id integer primary key autoincrement,search_text varchar(20),search_cat_id varchar(20))");
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
