/*
 * SQLiteOpenHelper for shouchang.db, whose shouchang table holds favourite articles; the insert,
 * lookup and delete methods each run one SQL statement with bound arguments, and both read queries
 * share select to turn cursor rows into maps.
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
 * 收藏表。Activity 在字段初始化时就创建 Dao（那时还没有 Context 可用），所以构造方法只保存
 * context，数据库在第一次使用时才打开。每行是 HashMap：title、img、excerpt，以及 id（存的文章 id）。
 */
public class Dao extends SQLiteOpenHelper {

	public Dao(Context context) {
		super(context, "shouchang.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only the first time the database file is created.
		db.execSQL("create table shouchang (_id integer primary key autoincrement,"
				+ " title text, img text, excerpt text, url text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// 添加收藏
	public void insert(String title, String img, String excerpt, String url) {
		getWritableDatabase().execSQL(
				"insert into shouchang (title, img, excerpt, url) values (?, ?, ?, ?)",
				new Object[] { title, img, excerpt, url });
	}

	// 全部收藏
	public List<Map<String, String>> selectAll() {
		return select(getReadableDatabase().rawQuery(
				"select title, img, excerpt, url from shouchang order by _id", null));
	}

	// 按 title 查询收藏
	public List<Map<String, String>> selectAllid(String title) {
		// Matches on title, not on the stored article id; a null title is bound as the text "null"
		// because of String.valueOf.
		return select(getReadableDatabase().rawQuery(
				"select title, img, excerpt, url from shouchang where title = ?",
				new String[] { String.valueOf(title) }));
	}

	// 按 title 删除收藏
	public void deleteAllid(String title) {
		// Deletes every row with that title, so duplicates of one article are removed together.
		getWritableDatabase().execSQL("delete from shouchang where title = ?",
				new Object[] { String.valueOf(title) });
	}

	private List<Map<String, String>> select(Cursor cursor) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		while (cursor.moveToNext()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("title", cursor.getString(0));
			map.put("img", cursor.getString(1));
			map.put("excerpt", cursor.getString(2));
			// The url column comes back under the key "id": a row inserted with url "103" reads
			// back as id "103".
			map.put("id", cursor.getString(3));
			list.add(map);
		}
		cursor.close();
		return list;
	}
}
