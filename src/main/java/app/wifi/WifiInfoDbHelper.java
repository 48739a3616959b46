/*
 * Keeps saved Wi-Fi entries (place name, network name and password) in a one-table SQLite database
 * and returns them as WifiInfoRecord objects. Rows are keyed by an auto-assigned ID, which
 * deleteById and update target. The table is created on first open and dropped and recreated,
 * losing its rows, on any version change.
 */
package app.wifi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.model.WifiInfoRecord;

public class WifiInfoDbHelper extends SQLiteOpenHelper {
    public WifiInfoDbHelper(Context context) {
        super(context, "MyWifiInfo.db", null, 1);
    }

    public int deleteAll() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Returns the number of rows removed, which is 0 for an empty table.
        int delete = writableDatabase.delete("mywifiinfo_table", null, null);
        writableDatabase.close();
        return delete;
    }

    public int deleteById(int id) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // ID is the primary key, so the result is 1 when the id matched and 0 otherwise.
        int delete = writableDatabase.delete("mywifiinfo_table", "ID = ?", new String[]{String.valueOf(id)});
        writableDatabase.close();
        return delete;
    }

    public List getAll() {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("select * from mywifiinfo_table", null);
        // An empty table yields an empty list, and a missing column throws from
        // getColumnIndexOrThrow.
        if (cursor.moveToFirst()) {
            do {
                arrayList.add(new WifiInfoRecord(cursor.getInt(cursor.getColumnIndexOrThrow("ID")), cursor.getString(cursor.getColumnIndexOrThrow("PlaceName")), cursor.getString(cursor.getColumnIndexOrThrow("WifiName")), cursor.getString(cursor.getColumnIndexOrThrow("WifiPassword"))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        readableDatabase.close();
        return arrayList;
    }

    public boolean insert(String placeName, String wifiName, String wifiPassword) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("PlaceName", placeName);
        contentValues.put("WifiName", wifiName);
        contentValues.put("WifiPassword", wifiPassword);
        // insert returns -1 on failure instead of throwing, which is mapped here to false. For
        // example, a null password breaks the NOT NULL rule and gives false.
        return readableDatabase.insert("mywifiinfo_table", null, contentValues) != -1;
    }

    public int update(int id, String placeName, String wifiName, String wifiPassword) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("PlaceName", placeName);
        contentValues.put("WifiName", wifiName);
        contentValues.put("WifiPassword", wifiPassword);
        // Returns the number of rows changed: 0 when no row has this id, otherwise 1.
        int update = writableDatabase.update("mywifiinfo_table", contentValues, "ID = ?", new String[]{String.valueOf(id)});
        writableDatabase.close();
        return update;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // WifiPassword is NOT NULL with default 0. insert and update always supply it, so a null
        // password fails instead of falling back to the default.
        db.execSQL("create table mywifiinfo_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,PlaceName TEXT,WifiName TEXT,WifiPassword TEXT  default 0  NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS mywifiinfo_table");
        onCreate(db);
    }
}
