/*
 * Reads rows of the bayi table by number through a DBHelper over a DatabaseContext. Each call
 * opens the database, reads at most the first matching row and closes both cursor and database
 * before returning.
 */
package com.selritra.qlsp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selritra.qlsp.model.Bayi;

public class BayiDao {
	private DBHelper dbHelper;

	public BayiDao(Context context) {
		dbHelper = new DBHelper(new DatabaseContext(context));
	}

	/**
	 * Columns are mapped by position: column 0 of select * is skipped and columns 1 to 4 fill yy,
	 * jx, as and content, so the table's column order must match. Returns null when no row has
	 * this num.
	 */
	public Bayi query(int num) {
		Bayi bayi = null;
		StringBuffer sb = new StringBuffer();
		sb.append("select * from bayi where num =").append(num);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(), null);
		if (cursor.moveToFirst()) {
			bayi = new Bayi();
			bayi.setYy(cursor.getString(1));
			bayi.setJx(cursor.getString(2));
			bayi.setAs(cursor.getString(3));
			bayi.setContent(cursor.getString(4));
		}
		cursor.close();
		db.close();
		return bayi;
	}

	/**
	 * Returns jx of the first row with this num, or an empty string when there is none.
	 */
	public String getJX(int num) {
		String jx = "";
		StringBuffer sb = new StringBuffer();
		sb.append("select jx from bayi where num =").append(num);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(), null);
		if (cursor.moveToFirst()) {
			jx = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return jx;
	}
}
