/*
 * Fetches the sancai row with an exact title and returns its nine text columns trimmed, or null
 * when no row matches; the database is opened and closed on each call.
 */
package com.selritra.qlsp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selritra.qlsp.model.Sancai;

public class SancaiDao {
	private DBHelper dbHelper;

	public SancaiDao(Context context) {
		dbHelper = new DBHelper(new DatabaseContext(context));
	}

	public Sancai query(String title) {
		Sancai sancai = null;
		StringBuffer sb = new StringBuffer();
		// Columns are read by their place in this select list, so reordering it changes which
		// setter gets which value.
		sb.append(
				"select content,yy,jx,jcy,jx1,cgy,rjgx,jx3,xg from sancai where title =?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// String.valueOf turns a null title into the text null.
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[] { String.valueOf(title) });
		if (cursor.moveToFirst()) {
			sancai = new Sancai();
			// trim runs on every column, so each must hold a value: a NULL column makes getString
			// return null and throws here.
			sancai.setContent(cursor.getString(0).trim());
			sancai.setYy(cursor.getString(1).trim());
			sancai.setJx(cursor.getString(2).trim());
			sancai.setJcy(cursor.getString(3).trim());
			sancai.setJx1(cursor.getString(4).trim());
			sancai.setCgy(cursor.getString(5).trim());
			sancai.setRjgx(cursor.getString(6).trim());
			sancai.setJx3(cursor.getString(7).trim());
			sancai.setXg(cursor.getString(8).trim());
		}
		cursor.close();
		db.close();
		return sancai;
	}
}
