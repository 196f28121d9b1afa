/*
 * Stores search history per user id in one SQLite table, through a lazily created instance tied to
 * the application context. addSearchHistory deletes any row with the same user and text and then
 * inserts, inside one transaction, so each text keeps a single row whose autoincrement _id marks
 * its latest use. findAllSearchHistory reads rows back ordered by that _id. deleteallSearchHistory
 * removes all of one user's rows.
 */
package com.shopping.mall.kuayu.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.shopping.mall.kuayu.application.MyApplication;
import com.shopping.mall.kuayu.model.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The local search history, kept in SQLite per user id.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "kuayu.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "search_history";

    private static DBHelper instance;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private static synchronized DBHelper get() {
        if (instance == null) {
            // The application context outlives every activity, so the shared helper holds no
            // screen.
            instance = new DBHelper(MyApplication.getApplication());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT NOT NULL, text TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades drop all stored history rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * The user's searches, oldest first; each text appears once, at its latest position.
     */
    public static List<SearchHistoryBean> findAllSearchHistory(String userId) {
        List<SearchHistoryBean> list = new ArrayList<>();
        // Ascending _id gives oldest first; a caller wanting newest first must reverse the list.
        Cursor cursor = get().getReadableDatabase().query(TABLE, new String[]{"text"}, "user_id = ?",
                new String[]{userId}, null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                SearchHistoryBean bean = new SearchHistoryBean();
                bean.setText(cursor.getString(0));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Stores the search as the user's newest; an earlier entry with the same text is dropped.
     */
    public static void addSearchHistory(String userId, SearchHistoryBean bean) {
        SQLiteDatabase db = get().getWritableDatabase();
        db.beginTransaction();
        try {
            // Deleting before inserting gives a repeated search a new, higher _id, moving it to
            // the end; without this step, duplicates would pile up.
            db.delete(TABLE, "user_id = ? AND text = ?", new String[]{userId, bean.getText()});
            ContentValues values = new ContentValues();
            values.put("user_id", userId);
            values.put("text", bean.getText());
            db.insert(TABLE, null, values);
            // Without this mark endTransaction rolls back, so a failure in delete or insert leaves
            // the old rows untouched.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static void deleteallSearchHistory(String userId) {
        get().getWritableDatabase().delete(TABLE, "user_id = ?", new String[]{userId});
    }
}
