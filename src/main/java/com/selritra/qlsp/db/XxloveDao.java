/*
 * Finds the xuexinglove entry for an ordered pair of values and returns its two titles and
 * content, or null when no row matches; the database is opened and closed on each call.
 */
package com.selritra.qlsp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selritra.qlsp.model.XxLove;

public class XxloveDao {
	private DBHelper dbHelper;

	public XxloveDao(Context context) {
		dbHelper = new DBHelper(new DatabaseContext(context));
	}

	/**
	 * query(a, b) and query(b, a) match different rows; a null argument is searched as the text
	 * null.
	 */
	public XxLove query(String xx1, String xx2) {
		XxLove xxLove = null;
		StringBuffer sb = new StringBuffer();
		sb.append(
				"select title1,title2,content from xuexinglove where xuexing1 =?")
				.append(" and xuexing2=?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(), new String[] {
				String.valueOf(xx1), String.valueOf(xx2) });
		if (cursor.moveToFirst()) {
			xxLove = new XxLove();
			// The pair is stored from the arguments, not read from the row.
			xxLove.setXuexing1(xx1);
			xxLove.setXuexing2(xx2);
			xxLove.setTitle1(cursor.getString(0));
			xxLove.setTitle2(cursor.getString(1));
			xxLove.setContent(cursor.getString(2));
		}
		cursor.close();
		db.close();
		return xxLove;
	}
}
