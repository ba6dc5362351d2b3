/*
 * SQLiteOpenHelper for bingli.db, whose bingli table holds one row per saved record; insert binds
 * the five text fields and selectAll reads them back.
 */
package com.example.huixinyatai_android_naoplus.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子病历表。数据库在第一次使用时才打开。每行是 HashMap：title、age、fabingtime、yingji、excerpt。
 */
public class Dao2 extends SQLiteOpenHelper {

	public Dao2(Context context) {
		super(context, "bingli.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every field is text, so age and fabingtime are kept exactly as typed.
		db.execSQL("create table bingli (_id integer primary key autoincrement,"
				+ " title text, age text, fabingtime text, yingji text, excerpt text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 保存病历
	public void insert(String title, String age, String fabingtime,
			String yingji, String excerpt) {
		getWritableDatabase().execSQL(
				"insert into bingli (title, age, fabingtime, yingji, excerpt) values (?, ?, ?, ?, ?)",
				new Object[] { title, age, fabingtime, yingji, excerpt });
	}

	// 全部病历
	public List<Map<String, String>> selectAll() {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		// Ordered by _id, the autoincrement key, so records come back oldest first.
		Cursor cursor = getReadableDatabase().rawQuery(
				"select title, age, fabingtime, yingji, excerpt from bingli order by _id", null);
		while (cursor.moveToNext()) {
			Map<String, String> map = new HashMap<String, String>();
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// Map keys are taken from the select's column names, so renaming or adding a
				// selected column changes the keys readers see.
				map.put(cursor.getColumnName(i), cursor.getString(i));
			}
			list.add(map);
		}
		cursor.close();
		return list;
	}
}
