/*
 * Reads and writes table_chat in chat.db through one writable handle, which the constructor opens
 * and every method shares until close(). Inserts bind MessageRecord fields by position in the
 * schema's column order. Updates find rows either by _id or by the time column. Reads return
 * either a raw Cursor, which the caller must close, or MessageRecord objects built from such a
 * cursor, which those methods close themselves. Conversation reads are ordered by time ascending,
 * and two of them keep only the newest rows.
 */
package com.veltevan.bravelove.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltevan.bravelove.app.db.model.detail.MessageRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录数据库调用类
 */
public class Database {

	/**
	 * Must equal ChatDbHelper's table name, because the helper creates the table that this class
	 * queries.
	 */
	private static final String TABLE_NAME = "table_chat";

	private ChatDbHelper dbHelper;

	private SQLiteDatabase db;

	public Database(Context ctx) {
		dbHelper = new ChatDbHelper(ctx);
		// Opening may create or upgrade chat.db, so construction does disk work; the handle stays
		// open until close().
		db = dbHelper.getWritableDatabase();
	}

	/**
	 * 批量插入
	 * 
	 * @param records
	 */
	public void insertAll(List<MessageRecord> records) {
		// A single transaction wraps the whole batch. If any execSQL throws,
		// setTransactionSuccessful is skipped and endTransaction rolls back every row. An empty
		// list commits nothing.
		db.beginTransaction();
		try {
			for (MessageRecord record : records) {
				// The null makes AUTOINCREMENT assign _id. The 18 placeholders follow the
				// remaining columns of createSql in order, so adding or reordering a column means
				// changing this array, insert() and the schema together. The boolean isPlaying is
				// stored as 1 or 0, and the reads map 1 back to true.
				db.execSQL(
						"INSERT INTO "
								+ TABLE_NAME
								+ " VALUES(null,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)",
						new Object[] { record.friendId, record.userId,
								record.isRead, record.content, record.voiceUrl,
								record.voiceTime, record.picUrl,
								record.contentUrl, record.time,
								record.nickName, record.logoUrl,
								record.msgType, record.fromType, record.isSend,
								record.isPlaying ? 1 : 0, record.isPlay,
								record.lat, record.lon });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 插入
	 * 
	 * @param record
	 */
	public void insert(MessageRecord record) {
		// The single insert also runs in a transaction; if execSQL throws, endTransaction rolls it
		// back.
		db.beginTransaction();
		try {
			db.execSQL("INSERT INTO " + TABLE_NAME
					+ " VALUES(null,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?)",
					new Object[] { record.friendId, record.userId,
							record.isRead, record.content, record.voiceUrl,
							record.voiceTime, record.picUrl, record.contentUrl,
							record.time, record.nickName, record.logoUrl,
							record.msgType, record.fromType, record.isSend,
							record.isPlaying ? 1 : 0, record.isPlay,
							record.lat, record.lon });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * 更新收发状态
	 */
	public void updateSendState(long cellTime, int state) {
		ContentValues values = new ContentValues();
		values.put("isSend", state);
		// The schema does not declare time unique, so every row whose time equals cellTime gets
		// the new state. The long is bound as text, and SQLite applies the INTEGER column
		// affinity, so the comparison is numeric.
		db.update(TABLE_NAME, values, "time = ?",
				new String[] { String.valueOf(cellTime) });
	}

	/**
	 * 更新内容
	 */
	public void updateContent(long cellTime, String content) {
		ContentValues values = new ContentValues();
		values.put("content", content);
		// Rows are matched by time, as in updateSendState, so all rows sharing that timestamp
		// receive the same content.
		db.update(TABLE_NAME, values, "time = ?",
				new String[] { String.valueOf(cellTime) });
	}

	/**
	 * 标记为已读
	 * 
	 */
	public void markAsRead(int _id) {
		ContentValues values = new ContentValues();
		values.put("isRead", 1);
		// _id is the primary key, so at most one row changes; an unknown id changes nothing.
		db.update(TABLE_NAME, values, "_id = ?",
				new String[] { String.valueOf(_id) });
	}

	/**
	 * 更新用户信息
	 * 
	 * 
	 */
	public void updateUserById(int _id, String logo_url, String nick_name) {
		ContentValues values = new ContentValues();
		values.put("logo_url", logo_url);
		values.put("nick_name", nick_name);
		// Only this one row changes; other messages from the same sender keep their old logo and
		// nick name.
		db.update(TABLE_NAME, values, "_id = ?",
				new String[] { String.valueOf(_id) });
	}

	public void updateUserByTime(long time, String logo_url, String nick_name) {
		ContentValues values = new ContentValues();
		values.put("logo_url", logo_url);
		values.put("nick_name", nick_name);
		// Every row with this exact time gets the new logo and nick name.
		db.update(TABLE_NAME, values, "time = ?",
				new String[] { String.valueOf(time) });
	}

	/**
	 * 标记为已播放
	 * 
	 */
	public void markAsPlayed(int _id) {
		ContentValues values = new ContentValues();
		// Sets only the isPlay column, leaving is_playing, which backs the boolean isPlaying, as
		// it was.
		values.put("isPlay", 1);
		db.update(TABLE_NAME, values, "_id = ?",
				new String[] { String.valueOf(_id) });
	}

	/**
	 * 删除
	 * 
	 * @param record
	 */
	public void delete(MessageRecord record) {
		// Only record.recordId is used, so the record must come from one of the queries that fill
		// it; other fields are ignored.
		db.delete(TABLE_NAME, "_id = ?",
				new String[] { String.valueOf(record.recordId) });
	}

	/**
	 * 删除所有记录
	 */
	public void deleteAll() {
		// With no arguments, "_id >-1" matches every row that AUTOINCREMENT has numbered, which
		// empties the table but keeps its schema.
		db.delete(TABLE_NAME, "_id >-1", null);
	}

	/**
	 * 清空提醒：系统、礼物、约会三类提醒记录（msg_type为负）
	 */
	public void clearReminders() {
		// The bound "0" is text, but the INTEGER affinity of msg_type makes SQLite compare it as a
		// number.
		db.delete(TABLE_NAME, "msg_type < ?", new String[] { "0" });
	}

	/**
	 * 查询所有记录
	 * 
	 * @return
	 */
	public List<MessageRecord> queryAll() {
		ArrayList<MessageRecord> records = new ArrayList<MessageRecord>();
		// Every column is looked up by name, so the reads below do not depend on column order.
		Cursor c = queryAllCursor();
		while (c.moveToNext()) {
			MessageRecord record = new MessageRecord();
			record.recordId = c.getInt(c.getColumnIndex("_id"));
			record.friendId = c.getInt(c.getColumnIndex("f_id"));
			record.userId = c.getInt(c.getColumnIndex("u_id"));
			record.isRead = c.getInt(c.getColumnIndex("isRead"));
			record.content = c.getString(c.getColumnIndex("content"));
			record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
			record.picUrl = c.getString(c.getColumnIndex("pic_url"));
			record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
			record.voiceTime = c.getInt(c.getColumnIndex("voice_time"));
			record.contentUrl = c.getString(c.getColumnIndex("content_url"));
			record.time = c.getLong(c.getColumnIndex("time"));
			record.nickName = c.getString(c.getColumnIndex("nick_name"));
			record.logoUrl = c.getString(c.getColumnIndex("logo_url"));
			record.msgType = c.getInt(c.getColumnIndex("msg_type"));
			record.fromType = c.getInt(c.getColumnIndex("from_type"));
			record.isSend = c.getInt(c.getColumnIndex("isSend"));
			// is_playing maps to true only when it holds exactly 1; any other stored value gives
			// false.
			record.isPlaying = (c.getInt(c.getColumnIndex("is_playing")) == 1);
			record.isPlay = c.getInt(c.getColumnIndex("isPlay"));
			record.lat = c.getDouble(c.getColumnIndex("lat"));
			record.lon = c.getDouble(c.getColumnIndex("lon"));
			records.add(record);
		}
		// The records hold their own values, so the cursor can be released before returning.
		c.close();
		return records;
	}

	/**
	 * 获取所有聊天记录的cursor
	 * 
	 * @return
	 */
	public Cursor queryAllCursor() {
		// Covers the whole table, oldest first; the caller owns the returned cursor.
		return db.rawQuery("SELECT * FROM " + TABLE_NAME
				+ " order by time asc", null);
	}

	/**
	 * 获取所有好友(发送过信息的)id
	 * 
	 * @return
	 */
	public List<Integer> queryFriendIds() {
		ArrayList<Integer> friendIds = new ArrayList<Integer>();
		Cursor c = queryFriendIdsCursor();
		while (c.moveToNext()) {
			// Each f_id appears once, because the query groups rows by f_id.
			friendIds.add(c.getInt(c.getColumnIndex("f_id")));
		}
		c.close();
		return friendIds;
	}

	/**
	 * 获取所有好友(发送过信息的)游标
	 * 
	 * @return
	 */
	public Cursor queryFriendIdsCursor() {
		// Returns one row per distinct f_id.
		return db.rawQuery("SELECT f_id FROM " + TABLE_NAME + " group by "
				+ "f_id order by time desc", null);
	}

	/**
	 * 获取与指定用户相关的消息记录
	 * 
	 * @return
	 */
	public List<MessageRecord> queryByEitherUser(int user1, int user2) {
		// i counts the rows copied, and the loop stops when it reaches 100.
		int i = 0;
		ArrayList<MessageRecord> records = new ArrayList<MessageRecord>();
		Cursor c = queryByEitherUserCursor(user1, user2);
		// Stops after 100 rows, keeping the newest 100 and returning them oldest first.
		c.moveToPosition(Math.max(0, c.getCount() - 100) - 1);
		// Example: with 250 rows, the start is max(0, 150) - 1 = 149, so the first moveToNext
		// reaches row 150 and the loop reads rows 150 to 249. With 30 rows, the start is -1,
		// before the first row, and all 30 are read.
		while (c.moveToNext() && i < 100) {
			i++;
			MessageRecord record = new MessageRecord();
			record.recordId = c.getInt(c.getColumnIndex("_id"));
			record.friendId = c.getInt(c.getColumnIndex("f_id"));
			record.userId = c.getInt(c.getColumnIndex("u_id"));
			record.isRead = c.getInt(c.getColumnIndex("isRead"));
			record.content = c.getString(c.getColumnIndex("content"));
			record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
			record.picUrl = c.getString(c.getColumnIndex("pic_url"));
			record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
			record.voiceTime = c.getInt(c.getColumnIndex("voice_time"));
			record.contentUrl = c.getString(c.getColumnIndex("content_url"));
			record.time = c.getLong(c.getColumnIndex("time"));
			record.nickName = c.getString(c.getColumnIndex("nick_name"));
			record.logoUrl = c.getString(c.getColumnIndex("logo_url"));
			record.msgType = c.getInt(c.getColumnIndex("msg_type"));
			record.fromType = c.getInt(c.getColumnIndex("from_type"));
			record.isSend = c.getInt(c.getColumnIndex("isSend"));
			record.isPlaying = (c.getInt(c.getColumnIndex("is_playing")) == 1);
			record.isPlay = c.getInt(c.getColumnIndex("isPlay"));
			record.lat = c.getDouble(c.getColumnIndex("lat"));
			record.lon = c.getDouble(c.getColumnIndex("lon"));
			records.add(record);
		}
		c.close();
		return records;
	}

	/**
	 * 获取与任一指定用户相关的聊天记录cursor
	 * 
	 * @param user1
	 * @param user2
	 * @return
	 */
	public Cursor queryByEitherUserCursor(int user1, int user2) {
		// A row matches when u_id equals either user, whatever its f_id, so messages those users
		// sent to anyone are included.
		return db.rawQuery("SELECT * FROM " + TABLE_NAME
				+ " WHERE u_id = ? or u_id = ? order by time asc", new String[] { user1 + "",
				user2 + "" });
	}

	/**
	 * 获取与指定用户相关的消息记录
	 * 
	 * @return
	 */
	public List<MessageRecord> queryByUserPair(int user1, int user2) {
		int i = 0;
		ArrayList<MessageRecord> records = new ArrayList<MessageRecord>();
		Cursor c = queryByUserPairCursor(user1, user2);
		// Stops after 200 rows, counting messages in both directions between the pair.
		// Keeps the newest 200 rows, returned oldest first.
		c.moveToPosition(Math.max(0, c.getCount() - 200) - 1);
		// Example: with 500 rows, the start is 299 and rows 300 to 499 are read. With an empty
		// cursor, the start is -1, the first moveToNext fails, and the list comes back empty.
		while (c.moveToNext() && i < 200) {
			i++;
			MessageRecord record = new MessageRecord();
			record.recordId = c.getInt(c.getColumnIndex("_id"));
			record.friendId = c.getInt(c.getColumnIndex("f_id"));
			record.userId = c.getInt(c.getColumnIndex("u_id"));
			record.isRead = c.getInt(c.getColumnIndex("isRead"));
			record.content = c.getString(c.getColumnIndex("content"));
			record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
			record.picUrl = c.getString(c.getColumnIndex("pic_url"));
			record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
			record.voiceTime = c.getInt(c.getColumnIndex("voice_time"));
			record.contentUrl = c.getString(c.getColumnIndex("content_url"));
			record.time = c.getLong(c.getColumnIndex("time"));
			record.nickName = c.getString(c.getColumnIndex("nick_name"));
			record.logoUrl = c.getString(c.getColumnIndex("logo_url"));
			record.msgType = c.getInt(c.getColumnIndex("msg_type"));
			record.fromType = c.getInt(c.getColumnIndex("from_type"));
			record.isSend = c.getInt(c.getColumnIndex("isSend"));
			record.isPlaying = (c.getInt(c.getColumnIndex("is_playing")) == 1);
			record.isPlay = c.getInt(c.getColumnIndex("isPlay"));
			record.lat = c.getDouble(c.getColumnIndex("lat"));
			record.lon = c.getDouble(c.getColumnIndex("lon"));
			records.add(record);
		}
		c.close();
		return records;
	}

	/**
	 * 获取两个用户之间互相收发信息的cursor
	 * 
	 * @param user1
	 * @param user2
	 * @return
	 */
	public Cursor queryByUserPairCursor(int user1, int user2) {
		// The four arguments match user1 to user2 and user2 to user1, so both directions of the
		// conversation are returned.
		return db.rawQuery("SELECT * FROM " + TABLE_NAME
				+ " WHERE (u_id = ? and f_id = ?) or (u_id = ? and f_id = ?) order by time asc",
				new String[] { user1 + "", user2 + "", user2 + "", user1 + "" });
	}

	/**
	 * 获取与指定用户相关的消息记录
	 * 
	 * @return
	 */
	public MessageRecord queryLatestByPair(int user1, int user2) {
		ArrayList<MessageRecord> records = new ArrayList<MessageRecord>();
		Cursor c = queryLatestByPairCursor(user1, user2);
		// Expects at least one matching row. It reads the first row, which is the newest because
		// the cursor is sorted by time descending.
		c.moveToFirst();
		MessageRecord record = new MessageRecord();
		record.recordId = c.getInt(c.getColumnIndex("_id"));
		record.friendId = c.getInt(c.getColumnIndex("f_id"));
		record.userId = c.getInt(c.getColumnIndex("u_id"));
		record.isRead = c.getInt(c.getColumnIndex("isRead"));
		record.content = c.getString(c.getColumnIndex("content"));
		record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
		record.picUrl = c.getString(c.getColumnIndex("pic_url"));
		record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
		record.voiceTime = c.getInt(c.getColumnIndex("voice_time"));
		record.contentUrl = c.getString(c.getColumnIndex("content_url"));
		record.time = c.getLong(c.getColumnIndex("time"));
		record.nickName = c.getString(c.getColumnIndex("nick_name"));
		record.logoUrl = c.getString(c.getColumnIndex("logo_url"));
		record.msgType = c.getInt(c.getColumnIndex("msg_type"));
		record.fromType = c.getInt(c.getColumnIndex("from_type"));
		record.isSend = c.getInt(c.getColumnIndex("isSend"));
		record.isPlaying = (c.getInt(c.getColumnIndex("is_playing")) == 1);
		record.isPlay = c.getInt(c.getColumnIndex("isPlay"));
		record.lat = c.getDouble(c.getColumnIndex("lat"));
		record.lon = c.getDouble(c.getColumnIndex("lon"));
		records.add(record);
		c.close();
		return record;
	}

	/**
	 * 获取指定用户发给指定好友的信息的cursor
	 * 
	 * @param user1
	 * @param user2
	 * @return
	 */
	public Cursor queryLatestByPairCursor(int user1, int user2) {
		// Matches one direction only, with u_id user1 and f_id user2, newest first.
		return db.rawQuery("SELECT * FROM " + TABLE_NAME
				+ " WHERE u_id = ? and f_id = ? order by time desc", new String[] { user1 + "",
				user2 + "" });
	}

	public MessageRecord queryByTime(long time) {
		MessageRecord record = new MessageRecord();
		Cursor c = queryByTimeCursor(time);
		// Expects a row with this time. The query has no ORDER BY, so when several rows share the
		// time, the query does not decide which one is read.
		c.moveToFirst();
		record.recordId = c.getInt(c.getColumnIndex("_id"));
		record.friendId = c.getInt(c.getColumnIndex("f_id"));
		record.userId = c.getInt(c.getColumnIndex("u_id"));
		record.isRead = c.getInt(c.getColumnIndex("isRead"));
		record.content = c.getString(c.getColumnIndex("content"));
		record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
		record.picUrl = c.getString(c.getColumnIndex("pic_url"));
		record.voiceUrl = c.getString(c.getColumnIndex("voice_url"));
		record.voiceTime = c.getInt(c.getColumnIndex("voice_time"));
		record.contentUrl = c.getString(c.getColumnIndex("content_url"));
		record.time = c.getLong(c.getColumnIndex("time"));
		record.nickName = c.getString(c.getColumnIndex("nick_name"));
		record.logoUrl = c.getString(c.getColumnIndex("logo_url"));
		record.msgType = c.getInt(c.getColumnIndex("msg_type"));
		record.fromType = c.getInt(c.getColumnIndex("from_type"));
		record.isSend = c.getInt(c.getColumnIndex("isSend"));
		record.isPlaying = (c.getInt(c.getColumnIndex("is_playing")) == 1);
		record.isPlay = c.getInt(c.getColumnIndex("isPlay"));
		record.lat = c.getDouble(c.getColumnIndex("lat"));
		record.lon = c.getDouble(c.getColumnIndex("lon"));
		c.close();
		return record;
	}

	/**
	 * 获取指定时间的消息记录的cursor
	 * 
	 * @param time
	 * @return
	 */
	public Cursor queryByTimeCursor(long time) {
		// The long is bound as decimal text and matched exactly.
		return db.rawQuery("SELECT * FROM " + TABLE_NAME
				+ " WHERE time = ?", new String[] { time + "" });
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		// Closes the shared handle, so later calls on this object work on a closed database.
		db.close();
	}

}
