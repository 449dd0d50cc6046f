/*
 * Opens the SQLite file DbHelperVideoPos.db at schema version 1; on first creation it makes one
 * table pairing a video URL with a position stored as text, keyed by an autoincrement id.
 */
package com.solvalio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoPosDbHelper extends SQLiteOpenHelper{

	public VideoPosDbHelper(Context context) {
		super(context, "DbHelperVideoPos.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql="CREATE TABLE VedioUrl2VideoPosition_table(id integer primary key autoincrement, VedioUrl TEXT, Video_Pos TEXT); ";
		
		db.execSQL(sql);
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
