/*
 * Stores search keywords in a local SQLite table and reads them back in insertion order. Each
 * method opens the database through the same helper and returns only when the query or write has
 * finished.
 */
package com.lanridor.shop.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录，每个关键词只存一次，按存入先后排列
 */
public class RecordDao {
    private static final String TABLE = "records";
    private final SQLiteOpenHelper helper;

    public RecordDao(Context context) {
        helper = new SQLiteOpenHelper(context, "search_record.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The UNIQUE name column rejects duplicates. The AUTOINCREMENT id keeps rising
                // even after deletes, so ordering by id gives the order in which keywords were
                // first saved.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 最早的在前
     */
    public List<String> getRecordsList() {
        List<String> records = new ArrayList<>();
        // Sorted by id ascending, so the oldest keyword comes first. An empty table gives an empty
        // list, not null.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"name"}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            records.add(cursor.getString(0));
        }
        cursor.close();
        return records;
    }

    public boolean isHasRecord(String record) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"id"}, "name = ?", new String[]{record}, null, null, null);
        // moveToFirst is true only if at least one row matches the exact name.
        boolean has = cursor.moveToFirst();
        cursor.close();
        return has;
    }

    public void addRecords(String record) {
        ContentValues values = new ContentValues();
        values.put("name", record);
        // With CONFLICT_IGNORE, saving an existing keyword changes nothing: it keeps its original
        // id and place in the list instead of moving to the end.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteAllRecords() {
        // Removes every row but leaves the table, so new keywords can be saved straight away.
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
