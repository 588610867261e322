/*
 * Looks up the first qlpdbh row whose bihua contains the given text, opening and closing the
 * database on each call.
 */
package com.selritra.qlsp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selritra.qlsp.model.Qlpdbh;

public class QlpdbhDao {
	private DBHelper dbHelper;

	public QlpdbhDao(Context context) {
		dbHelper = new DBHelper(new DatabaseContext(context));
	}

	/**
	 * The text is wrapped in % for a substring match, e.g. ab matches xaby; a % or _ inside it
	 * also acts as a wildcard, and a null name searches for the text null. Returns null when
	 * nothing matches.
	 */
	public Qlpdbh query(String name) {
		Qlpdbh qlpdbh = null;
		StringBuffer sb = new StringBuffer();
		sb.append(
				"select id,bihua,intro from qlpdbh where bihua like ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[] { "%" + name + "%" });
		if (cursor.moveToFirst()) {
			qlpdbh = new Qlpdbh();
			qlpdbh.setId(cursor.getString(0));
			qlpdbh.setBihua(cursor.getString(1));
			qlpdbh.setIntro(cursor.getString(2));
		}
		cursor.close();
		db.close();
		return qlpdbh;
	}
}
