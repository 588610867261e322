/*
 * Finds the xingzuolove entry for an ordered pair of values and returns its title and two
 * contents, or null when no row matches; the database is opened and closed on each call.
 */
package com.selritra.qlsp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selritra.qlsp.model.XzLove;

public class XzloveDao {
	private DBHelper dbHelper;

	public XzloveDao(Context context) {
		dbHelper = new DBHelper(new DatabaseContext(context));
	}

	/**
	 * Only the first matching row is read, and String.valueOf makes a null argument the text null,
	 * so it matches only a row holding that text.
	 */
	public XzLove query(String xz1, String xz2) {
		XzLove xzlove = null;
		StringBuffer sb = new StringBuffer();
		sb.append(
				"select title,content1,content2 from xingzuolove where xingzuo1 =?")
				.append(" and xingzuo2=?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// xingzuo1 is matched against the first argument, xingzuo2 against the second
		Cursor cursor = db.rawQuery(sb.toString(), new String[] {
				String.valueOf(xz1), String.valueOf(xz2) });
		if (cursor.moveToFirst()) {
			xzlove = new XzLove();
			// These fields store the arguments in call order.
			xzlove.setXingzuo1(xz1);
			xzlove.setXingzuo2(xz2);
			// Columns are read by their place in the select list: title, content1, content2.
			xzlove.setTitle(cursor.getString(0));
			xzlove.setContent1(cursor.getString(1));
			xzlove.setContent2(cursor.getString(2));
		}
		cursor.close();
		db.close();
		return xzlove;
	}

}
