/*
 * Stores speed test results in a one-table SQLite database and reads them back as SpeedTestRecord
 * objects. The table is created on first open, and any version change drops it and recreates it
 * empty. The delete and read methods each open a handle and close it before returning.
 */
package app.wifi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.SpeedTestRecord;

public class SpeedTestHistoryDbHelper extends SQLiteOpenHelper {
    public SpeedTestHistoryDbHelper(Context context) {
        super(context, "SpeedTestHistory.db", null, 1);
    }

    public void deleteAll() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // A null where clause removes every row.
        writableDatabase.delete("speedtesthistory_table", null, null);
        writableDatabase.close();
    }

    public void deleteById(int id) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The id is bound as a placeholder argument, and an unknown id deletes nothing.
        writableDatabase.delete("speedtesthistory_table", "ID = ?", new String[]{String.valueOf(id)});
        writableDatabase.close();
    }

    public List getAll() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("select * from speedtesthistory_table", null);
        // On an empty table moveToFirst is false and an empty list comes back. A missing column
        // makes getColumnIndexOrThrow throw.
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(new SpeedTestRecord(cursor.getInt(cursor.getColumnIndexOrThrow("ID")), cursor.getString(cursor.getColumnIndexOrThrow("ServerName")), cursor.getString(cursor.getColumnIndexOrThrow("DownloadSpeed")), cursor.getString(cursor.getColumnIndexOrThrow("UploadSpeed")), cursor.getLong(cursor.getColumnIndexOrThrow("Time"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        readableDatabase.close();
        return arrayList;
    }

    public void insert(String serverName, String downloadSpeed, String uploadSpeed, Long time) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ServerName", serverName);
        contentValues.put("DownloadSpeed", downloadSpeed);
        contentValues.put("UploadSpeed", uploadSpeed);
        // Time is NOT NULL in the schema, so a null time makes insertOrThrow throw.
        contentValues.put("Time", time);
        readableDatabase.insertOrThrow("speedtesthistory_table", null, contentValues);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns ID. Speeds are kept as text, and Time is an integer that defaults to 0.
        db.execSQL("create table speedtesthistory_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,ServerName TEXT,DownloadSpeed TEXT,UploadSpeed TEXT,Time INTEGER  default 0  NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards all saved history.
        db.execSQL("DROP TABLE IF EXISTS speedtesthistory_table");
        onCreate(db);
    }
}
