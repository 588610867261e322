/*
 * Finds the shuxianglove entry for an ordered pair of values and returns its title and two
 * contents, or null when no row matches; the database is opened and closed on each call.
 */
package com.selritra.qlsp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selritra.qlsp.model.SxLove;

public class SxloveDao {
	private DBHelper dbHelper;

	public SxloveDao(Context context) {
		dbHelper = new DBHelper(new DatabaseContext(context));
	}

	/**
	 * The pair is ordered: query(a, b) and query(b, a) match different rows. String.valueOf makes
	 * a null argument the text null.
	 */
	public SxLove query(String sx1, String sx2) {
		SxLove sxLove = null;
		StringBuffer sb = new StringBuffer();
		sb.append(
				"select title,content1,content2 from shuxianglove where shengxiao1 =?")
				.append(" and shengxiao2=?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(), new String[] {
				String.valueOf(sx1), String.valueOf(sx2) });
		if (cursor.moveToFirst()) {
			sxLove = new SxLove();
			// The pair is stored from the arguments, not read from the row.
			sxLove.setShengxiao1(sx1);
			sxLove.setShengxiao2(sx2);
			sxLove.setTitle(cursor.getString(0));
			sxLove.setContent1(cursor.getString(1));
			sxLove.setContent2(cursor.getString(2));
		}
		cursor.close();
		db.close();
		return sxLove;
	}
}
