package com.selritra.qlsp.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selritra.qlsp.model.HanZi;

public class BihuaDao {
	private DBHelper dbHelper;

	public BihuaDao(Context context) {
		dbHelper = new DBHelper(new DatabaseContext(context));
	}

	/** Strokes of one character; 0 when the table lacks it. */
	public int getNum(String zi) {
		return query(zi).getBh();
	}

	/**
	 * One character's 简体, 繁体, 拼音 and strokes. A character the table lacks comes back as
	 * itself, with no pinyin and 0 strokes.
	 */
	public HanZi query(String zi) {
		HanZi hanZi = new HanZi();
		hanZi.setJt(zi);
		hanZi.setHt(zi);
		hanZi.setPy("");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select ht,py,bh from bihua where jt =?", new String[] { zi });
		if (cursor.moveToFirst()) {
			hanZi.setHt(cursor.getString(0));
			hanZi.setPy(cursor.getString(1));
			hanZi.setBh(cursor.getInt(2));
		}
		cursor.close();
		db.close();
		return hanZi;
	}
}
