package com.selritra.qlsp.db;

import android.content.Context;
import android.content.ContextWrapper;

/** The context the DAOs open the database through. */
public class DatabaseContext extends ContextWrapper {
	public DatabaseContext(Context base) {
		super(base);
	}
}
