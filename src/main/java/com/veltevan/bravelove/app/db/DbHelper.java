/*
 * Creates and versions user.db, a SQLite file with one table, table_user. Its uin primary key has
 * no AUTOINCREMENT, so each inserter supplies the key. SQLiteOpenHelper runs onCreate for a new
 * file and onUpgrade when the stored version is below DB_VERSION, currently 2.
 */
package com.veltevan.bravelove.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用户数据库
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final int DB_VERSION = 2;
	private static final String DB_NAME = "user.db";
	private static final String TABLE_NAME = "table_user";

	// 创建table_user的语句
	private String createSql = "CREATE TABLE IF NOT EXISTS " 
			+ TABLE_NAME + "(uin INTEGER PRIMARY KEY,job_type INTEGER,pho_num INTEGER,distance INTEGER,logo_url VARCHAR,private_logo_url VARCHAR,s_logo_url VARCHAR,mobile VARCHAR,nick_name VARCHAR,pay_num INTEGER,top INTEGER,honor_lever INTEGER,coins INTEGER,videos_num INTEGER,update_time VARCHAR,lat DOUBLE,lng DOUBLE,member_lever INTEGER,identity INTEGER,pho_secret_num INTEGER,genter INTEGER,talk INTEGER,vip INTEGER,sex_about TEXT,love_about TEXT,edu VARCHAR,gift_give_p_num INTEGER,gift_rec_p_num INTEGER,user_level INTEGER,voice_url VARCHAR,voice_time INTEGER)";

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any upgrade drops every stored user row; the table comes back empty with the current
		// columns.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
