package com.syrinex;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * Opens a database that the app builds from what it ships in its assets: when the database is
 * first made, the script databases/NAME.sql runs, one statement per piece between semicolons.
 */
public class ZipLogTagSource extends SQLiteOpenHelper {
	private final Context context;
	private final String name;

	public ZipLogTagSource(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		this.context = context;
		this.name = name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			String script = StreamUtils.readStreamToString(context.getAssets().open("databases/" + name + ".sql"));
			for (Object statement : StreamUtils.splitRespectingQuotes(script, ';')) {
				db.execSQL((String) statement);
			}
		} catch (IOException e) {
			throw new SQLException("No schema for " + name, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 is the only one, so there is nothing to upgrade yet.
	}
}
