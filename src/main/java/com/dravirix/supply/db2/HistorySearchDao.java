/*
 * Stores and reads search history in the history_search table through one shared DBHelper.
 * getInstance creates the single instance. addHistory writes a term as the newest row, getHistory
 * returns terms newest first, and clearHistory empties the table. Each method opens the database
 * and closes it before returning.
 */
package com.dravirix.supply.db2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dravirix.supply.Bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchDao {
	public final static String TABLE_NAME = "history_search";
	public static HistorySearchDao dao;
	public static Context mContext;
	private final DBHelper helper;

	private HistorySearchDao() {
		helper = new DBHelper(mContext);
	}

	/**
	 * The context is saved on every call, but the helper is built only on the first call, so later
	 * contexts do not change which database helper is used.
	 */
	public static synchronized HistorySearchDao getInstance(Context context) {
		mContext = context;
		if (dao == null) {
			dao = new HistorySearchDao();
		}
		return dao;
	}

	/**
	 * 添加
	 * 
	 * @param search
	 */
	public void addHistory(String search) {
		// Stores the term with an empty category id.
		addHistory(search, "");
	}

	public void addHistory(String search, String search_cat_id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deleting an earlier row with the same text first means a repeated term is not duplicated
		// and moves to the top. For example, if "shoes" has _id 3, it is deleted and re-inserted
		// with a higher _id.
		db.delete(TABLE_NAME, "search_text = ?", new String[] { search });
		ContentValues values = new ContentValues();
		values.put("search_text", search);
		values.put("search_cat_id", search_cat_id);
		db.insert(TABLE_NAME, null, values);
		db.close();
	}

	/**
	 * Rows come back ordered by _id descending, so the most recently added term is first.
	 */
	public List<SearchHistoryBean> getHistory() {
		List<SearchHistoryBean> hisList = null;
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.query(TABLE_NAME, new String[] { "_id",
				"search_text", "search_cat_id" }, null, null, null, null, "_id desc",
				null);
		if (cursor != null && cursor.getCount() > 0) {
			hisList = new ArrayList<>();
			while (cursor.moveToNext()) {
				SearchHistoryBean model = new SearchHistoryBean();
				String searchText = cursor.getString(cursor.getColumnIndex("search_text"));
				String cat_id = cursor.getString(cursor.getColumnIndex("search_cat_id"));
				model.setSearchText(searchText);
				model.setCatId(cat_id);
				hisList.add(model);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		db.close();
		// Returns null rather than an empty list when the table has no rows, so callers must check
		// for null.
		return hisList;
	}
	public void clearHistory() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(TABLE_NAME, null, null);
		db.close();
	}
	
}
