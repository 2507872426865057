/*
 * Copies the database bundled in assets to the app's database path, then lets SQLiteOpenHelper
 * open that file at version 1. The empty onCreate and onUpgrade leave the copied schema and data
 * as they are. createDataBase must run before the first getReadableDatabase or
 * getWritableDatabase: opening first would create an empty file at that path, and the copy would
 * then be skipped.
 */
package com.teltevex.baike_yunqi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database bundled in assets, copied to the app's database path on first use.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "baike.db";
	private Context context;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	public void createDataBase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		// An existing file is never replaced, so a changed asset is not copied again over an
		// installed database.
		if (file.exists())
			return;
		// The databases directory may not exist yet on first run, and FileOutputStream cannot
		// create it.
		file.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(DB_NAME);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) > 0)
				out.write(buffer, 0, len);
		} finally {
			in.close();
			out.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
