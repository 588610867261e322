/*
 * Opens the qlsp.db SQLite database at schema version 1. On first creation only, it builds the
 * database by running the statements of the qlsp.sql asset in order.
 */
package com.selritra.qlsp.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

/**
 * Creates every table and fills it from the SQL asset, one statement per ";" at a line end.
 */
public class DBHelper extends SQLiteOpenHelper {
	static final String DB_NAME = "qlsp.db";
	static final String SQL_ASSET = "qlsp.sql";
	private Context context;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			Scanner scanner = new Scanner(context.getAssets().open(SQL_ASSET), "UTF-8")
					.useDelimiter(";\\s*\\n");
			while (scanner.hasNext()) {
				String sql = scanner.next().trim();
				if (sql.length() > 0) {
					db.execSQL(sql);
				}
			}
			scanner.close();
		} catch (IOException e) {
			// An unreadable asset becomes an unchecked SQLException, so the database open that
			// triggered onCreate fails.
			throw new SQLException("cannot read " + SQL_ASSET, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
