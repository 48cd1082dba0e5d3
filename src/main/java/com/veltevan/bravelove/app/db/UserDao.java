/*
 * Stores and reads user profiles in the SQLite table table_user through a database opened for
 * writing once, in the constructor. Writes go in as a positional INSERT, a column-by-column update
 * keyed by uin, or deletes. Reads turn cursor rows back into UserProfile objects with the same
 * column-to-field mapping in all three readers. Every method shares the one SQLiteDatabase handle,
 * so close() must come after all other calls. clearAutoLogin works on the login token in
 * PrefsStore, not on the table.
 */
package com.veltevan.bravelove.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class UserDao {

    /**
     * Not read by the methods below, which write the table name inline, so renaming the table
     * means editing every SQL string and call.
     */
    private static final String tableName = "table_user";
    /**
     * Each UserDao builds its own DbHelper, so two instances hold two helpers over the same
     * database.
     */
    private DbHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;

    /**
     * Opens the writable database right away, so construction can fail or block on disk I/O
     * instead of the first query.
     */
    public UserDao(Context context) {
        this.context = context;
        this.dbHelper = new DbHelper(context);
        this.database = this.dbHelper.getWritableDatabase();
    }

    /**
     * The transaction wraps a single statement, so it only groups that insert. If execSQL throws,
     * endTransaction runs without the success flag and the insert rolls back.
     */
    public void insertUser(UserProfile profile) {
        this.database.beginTransaction();
        try {
            // The statement has no column list, so the 31 values bind by position and their order
            // must match the table's column order. A reordered or added column misplaces data
            // silently. profile.voice must be non-null, or building the argument array throws
            // before SQL runs.
            database.execSQL("INSERT INTO table_user VALUES(?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    new Object[]{profile.id, profile.jobType, profile.photoCount,
                            profile.distanceMeters, profile.logoUrl, profile.privateLogoUrl, profile.smallLogoUrl, profile.mobile, profile.nickname,
                            profile.payCount, profile.likes, profile.honorLevel, profile.coins, profile.videoCount, profile.lastOnline,
                            profile.latitude, profile.longitude, profile.memberLevel, profile.identity, profile.secretPhotoCount, profile.gender, profile.talk, profile.vip,
                            profile.sexAbout, profile.loveAbout, profile.education, profile.giftGivenCount, profile.giftReceivedCount, profile.userLevel, profile.voice.path, profile.voice.duration});
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The row is found by the uin argument, not by user.id, and the uin column itself is never
     * rewritten. A uin with no row changes nothing and raises no error.
     */
    public void updateUser(int uin, UserProfile user) {
        ContentValues values = new ContentValues();
        values.put("job_type", user.jobType);
        values.put("pho_num", user.photoCount);
        values.put("distance", user.distanceMeters);
        values.put("logo_url", user.logoUrl);
        values.put("private_logo_url", user.privateLogoUrl);
        values.put("s_logo_url", user.smallLogoUrl);
        values.put("mobile", user.mobile);
        values.put("nick_name", user.nickname);
        values.put("pay_num", user.payCount);
        values.put("top", user.likes);
        // Column names such as honor_lever and genter are written exactly as the table spells
        // them; they must match the schema, not the field names.
        values.put("honor_lever", user.honorLevel);

        values.put("coins", user.coins);
        values.put("videos_num", user.videoCount);
        values.put("update_time", user.lastOnline);
        values.put("lat", user.latitude);
        values.put("lng", user.longitude);

        values.put("member_lever", user.memberLevel);
        values.put("identity", user.identity);
        values.put("pho_secret_num", user.secretPhotoCount);
        values.put("genter", user.gender);
        values.put("talk", user.talk);

        values.put("vip", user.vip);
        values.put("sex_about", user.sexAbout);
        values.put("love_about", user.loveAbout);
        values.put("edu", user.education);
        values.put("gift_give_p_num", user.giftGivenCount);

        values.put("gift_rec_p_num", user.giftReceivedCount);
        values.put("user_level", user.userLevel);
        // Voice fields are only overwritten when a voice url is present
        if (!AppUtils.isEmpty(user.voice.path)) {
            values.put("voice_url", user.voice.path);
            values.put("voice_time", user.voice.duration);
        }

        // The return value, the number of rows changed, is discarded, so a missing row is not
        // reported to the caller.
        this.database.update("table_user", values, "uin = ?", new String[]{String.valueOf(uin)});
    }

    public void deleteUser(UserProfile user) {
        // Only user.id is used to find the row; the other fields of the profile are ignored.
        this.database.delete("table_user", "uin = ?", new String[]{String.valueOf(user.id)});
    }

    public void deleteAll() {
        // The clause matches rows whose uin is 0 or more, so a row with a negative uin stays in
        // the table.
        this.database.delete("table_user", "uin >-1", null);
    }

    /**
     * Returns an empty list when the table has no rows. If a read throws mid-loop, the cursor is
     * left open.
     */
    public List<UserProfile> getAllUsers() {
        List<UserProfile> users = new ArrayList<UserProfile>();
        Cursor cursor = queryAllUsers();
        while (cursor.moveToNext()) {
            UserProfile user = new UserProfile();
            // getColumnIndex returns -1 for a missing column, which makes the getter throw. The
            // same mapping appears in getFirstUser and getUserByUin, so a schema change must be
            // made in all three.
            user.id = cursor.getInt(cursor.getColumnIndex("uin"));
            user.jobType = cursor.getInt(cursor.getColumnIndex("job_type"));
            user.photoCount = cursor.getInt(cursor.getColumnIndex("pho_num"));
            user.distanceMeters = cursor.getInt(cursor.getColumnIndex("distance"));
            user.logoUrl = cursor.getString(cursor.getColumnIndex("logo_url"));
            user.privateLogoUrl = cursor.getString(cursor.getColumnIndex("private_logo_url"));
            user.smallLogoUrl = cursor.getString(cursor.getColumnIndex("s_logo_url"));
            user.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
            user.nickname = cursor.getString(cursor.getColumnIndex("nick_name"));
            user.payCount = cursor.getInt(cursor.getColumnIndex("pay_num"));
            user.likes = cursor.getInt(cursor.getColumnIndex("top"));
            user.honorLevel = cursor.getInt(cursor.getColumnIndex("honor_lever"));
            user.coins = cursor.getInt(cursor.getColumnIndex("coins"));
            user.videoCount = cursor.getInt(cursor.getColumnIndex("videos_num"));
            // update_time is read as text and parsed. A NULL or non-numeric value throws here and
            // ends the whole read.
            user.lastOnline = Long.parseLong(cursor.getString(cursor.getColumnIndex("update_time")));
            user.latitude = cursor.getDouble(cursor.getColumnIndex("lat"));
            user.longitude = cursor.getDouble(cursor.getColumnIndex("lng"));
            user.memberLevel = cursor.getInt(cursor.getColumnIndex("member_lever"));
            user.identity = cursor.getInt(cursor.getColumnIndex("identity"));
            user.secretPhotoCount = cursor.getInt(cursor.getColumnIndex("pho_secret_num"));
            user.gender = cursor.getInt(cursor.getColumnIndex("genter"));
            user.talk = cursor.getInt(cursor.getColumnIndex("talk"));
            user.vip = cursor.getInt(cursor.getColumnIndex("vip"));
            user.sexAbout = cursor.getString(cursor.getColumnIndex("sex_about"));
            user.loveAbout = cursor.getString(cursor.getColumnIndex("love_about"));
            user.education = cursor.getString(cursor.getColumnIndex("edu"));
            user.giftGivenCount = cursor.getInt(cursor.getColumnIndex("gift_give_p_num"));
            user.giftReceivedCount = cursor.getInt(cursor.getColumnIndex("gift_rec_p_num"));
            user.userLevel = cursor.getInt(cursor.getColumnIndex("user_level"));
            // Assigning into user.voice assumes a new UserProfile already holds a non-null voice
            // object.
            user.voice.path = cursor.getString(cursor.getColumnIndex("voice_url"));
            user.voice.duration = cursor.getInt(cursor.getColumnIndex("voice_time"));
            users.add(user);
        }
        cursor.close();
        return users;
    }

    /**
     * moveToFirst runs before the count check; on an empty table it returns false and the method
     * returns null. With several rows, "first" is whatever order SELECT * yields, since the query
     * has no ORDER BY.
     */
    public UserProfile getFirstUser() {
        UserProfile user = null;
        Cursor cursor = queryAllUsers();
        cursor.moveToFirst();
        if (cursor.getCount() == 0) {
            user = null;
            cursor.close();
        } else {
            user = new UserProfile();
            user.id = cursor.getInt(cursor.getColumnIndex("uin"));
            user.jobType = cursor.getInt(cursor.getColumnIndex("job_type"));
            user.photoCount = cursor.getInt(cursor.getColumnIndex("pho_num"));
            user.distanceMeters = cursor.getInt(cursor.getColumnIndex("distance"));
            user.logoUrl = cursor.getString(cursor.getColumnIndex("logo_url"));
            user.privateLogoUrl = cursor.getString(cursor.getColumnIndex("private_logo_url"));
            user.smallLogoUrl = cursor.getString(cursor.getColumnIndex("s_logo_url"));
            user.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
            user.nickname = cursor.getString(cursor.getColumnIndex("nick_name"));
            user.payCount = cursor.getInt(cursor.getColumnIndex("pay_num"));
            user.likes = cursor.getInt(cursor.getColumnIndex("top"));
            user.honorLevel = cursor.getInt(cursor.getColumnIndex("honor_lever"));
            user.coins = cursor.getInt(cursor.getColumnIndex("coins"));
            user.videoCount = cursor.getInt(cursor.getColumnIndex("videos_num"));
            // Same parse as in getAllUsers: a NULL update_time throws instead of giving a default.
            user.lastOnline = Long.parseLong(cursor.getString(cursor.getColumnIndex("update_time")));
            user.latitude = cursor.getDouble(cursor.getColumnIndex("lat"));
            user.longitude = cursor.getDouble(cursor.getColumnIndex("lng"));
            user.memberLevel = cursor.getInt(cursor.getColumnIndex("member_lever"));
            user.identity = cursor.getInt(cursor.getColumnIndex("identity"));
            user.secretPhotoCount = cursor.getInt(cursor.getColumnIndex("pho_secret_num"));
            user.gender = cursor.getInt(cursor.getColumnIndex("genter"));
            user.talk = cursor.getInt(cursor.getColumnIndex("talk"));
            user.vip = cursor.getInt(cursor.getColumnIndex("vip"));
            user.sexAbout = cursor.getString(cursor.getColumnIndex("sex_about"));
            user.loveAbout = cursor.getString(cursor.getColumnIndex("love_about"));
            user.education = cursor.getString(cursor.getColumnIndex("edu"));
            user.giftGivenCount = cursor.getInt(cursor.getColumnIndex("gift_give_p_num"));
            user.giftReceivedCount = cursor.getInt(cursor.getColumnIndex("gift_rec_p_num"));
            user.userLevel = cursor.getInt(cursor.getColumnIndex("user_level"));
            user.voice.path = cursor.getString(cursor.getColumnIndex("voice_url"));
            user.voice.duration = cursor.getInt(cursor.getColumnIndex("voice_time"));
            cursor.close();
        }

        return user;
    }

    /**
     * The caller owns the returned cursor and must close it. The reader methods in this class do
     * that for the cursors they get.
     */
    public Cursor queryAllUsers() {
        return this.database.rawQuery("SELECT * FROM table_user", null);
    }

    /**
     * Returns null when no row has this uin. If several rows share it, only the first one read is
     * mapped.
     */
    public UserProfile getUserByUin(int userid) {
        UserProfile user = new UserProfile();
        Cursor cursor = queryUserByUin(userid);
        if (cursor.getCount() == 0) {
            user = null;
            cursor.close();
        } else {
            // moveToFirst is needed because a new cursor sits before the first row; reading
            // without it would throw.
            cursor.moveToFirst();
            user.id = cursor.getInt(cursor.getColumnIndex("uin"));
            user.jobType = cursor.getInt(cursor.getColumnIndex("job_type"));
            user.photoCount = cursor.getInt(cursor.getColumnIndex("pho_num"));
            user.distanceMeters = cursor.getInt(cursor.getColumnIndex("distance"));
            user.logoUrl = cursor.getString(cursor.getColumnIndex("logo_url"));
            user.privateLogoUrl = cursor.getString(cursor.getColumnIndex("private_logo_url"));
            user.smallLogoUrl = cursor.getString(cursor.getColumnIndex("s_logo_url"));
            user.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
            user.nickname = cursor.getString(cursor.getColumnIndex("nick_name"));
            user.payCount = cursor.getInt(cursor.getColumnIndex("pay_num"));
            user.likes = cursor.getInt(cursor.getColumnIndex("top"));
            user.honorLevel = cursor.getInt(cursor.getColumnIndex("honor_lever"));
            user.coins = cursor.getInt(cursor.getColumnIndex("coins"));
            user.videoCount = cursor.getInt(cursor.getColumnIndex("videos_num"));
            // The parse can throw here too, and then the cursor is not closed.
            user.lastOnline = Long.parseLong(cursor.getString(cursor.getColumnIndex("update_time")));
            user.latitude = cursor.getDouble(cursor.getColumnIndex("lat"));
            user.longitude = cursor.getDouble(cursor.getColumnIndex("lng"));
            user.memberLevel = cursor.getInt(cursor.getColumnIndex("member_lever"));
            user.identity = cursor.getInt(cursor.getColumnIndex("identity"));
            user.secretPhotoCount = cursor.getInt(cursor.getColumnIndex("pho_secret_num"));
            user.gender = cursor.getInt(cursor.getColumnIndex("genter"));
            user.talk = cursor.getInt(cursor.getColumnIndex("talk"));
            user.vip = cursor.getInt(cursor.getColumnIndex("vip"));
            user.sexAbout = cursor.getString(cursor.getColumnIndex("sex_about"));
            user.loveAbout = cursor.getString(cursor.getColumnIndex("love_about"));
            user.education = cursor.getString(cursor.getColumnIndex("edu"));
            user.giftGivenCount = cursor.getInt(cursor.getColumnIndex("gift_give_p_num"));
            user.giftReceivedCount = cursor.getInt(cursor.getColumnIndex("gift_rec_p_num"));
            user.userLevel = cursor.getInt(cursor.getColumnIndex("user_level"));
            user.voice.path = cursor.getString(cursor.getColumnIndex("voice_url"));
            user.voice.duration = cursor.getInt(cursor.getColumnIndex("voice_time"));
            cursor.close();
        }
        return user;
    }

    public Cursor queryUserByUin(int userid) {
        // The uin is bound as a string argument; SQLite's type affinity compares it with an
        // integer column as a number.
        return this.database.rawQuery("SELECT * FROM table_user WHERE uin = ?", new String[]{String.valueOf(userid)});
    }

    /**
     * 清除自动登录信息：启动页没有token就不会自动登录
     */
    public void clearAutoLogin() {
        // Only the saved token is cleared; user rows in the database are left as they are.
        PrefsStore.setLoginToken(context, null);
    }

    /**
     * database is set once, in the constructor, and never reopened, so calling any other method on
     * this instance after close() fails.
     */
    public void close() {
        this.database.close();
    }
}
