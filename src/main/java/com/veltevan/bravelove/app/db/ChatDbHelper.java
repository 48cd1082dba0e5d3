/*
 * Creates and versions chat.db, a SQLite file with one table, table_chat. Database inserts rows by
 * position, so it depends on this column order. SQLiteOpenHelper runs onCreate for a new file and
 * onUpgrade when the stored version is below DB_VERSION.
 */
package com.veltevan.bravelove.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 聊天记录数据库
 */
public class ChatDbHelper extends SQLiteOpenHelper {

	private static final int DB_VERSION = 1;
	private static final String DB_NAME = "chat.db";
	private static final String TABLE_NAME = "table_chat";

	// 创建table_chat的语句
	private String createSql = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME
			+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, f_id INTEGER,u_id INTEGER, isRead INTEGER, content TEXT,voice_url VARCHAR,voice_time INTEGER,pic_url VARCHAR,content_url VARCHAR,time INTEGER,nick_name VARCHAR,logo_url VARCHAR,msg_type INTEGER,from_type INTEGER,isSend INTEGER,is_playing INTEGER,isPlay INTEGER,lat DOUBLE,lon DOUBLE)";

	public ChatDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any upgrade discards every stored chat record; the table comes back empty with the
		// current columns.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
