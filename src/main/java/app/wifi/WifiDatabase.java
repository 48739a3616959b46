/*
 * Stores three history lists (IP calculations, hostname conversions and QR credentials) and a
 * BSSID-to-password table in one private SQLite database, which the constructor opens. Each table
 * is created by its save method on first use. Reads, deletes and clears check sqlite_master
 * through tableExists first, so calls made before any save return null, 0 or "", or do nothing.
 * Every save follows the same order: ensure the table exists, fill ContentValues, look up a
 * matching row, then update that row or insert with the next id. Cursors returned by the history
 * getters pass to the caller, who must check them for null and close them.
 */
package app.wifi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class WifiDatabase {
    private final SQLiteDatabase database;
    Context context;

    public WifiDatabase(Context ctx) {
        this.context = ctx;
        // openOrCreateDatabase creates the file on first use. The handle stays open for this
        // object's lifetime.
        database = context.openOrCreateDatabase("wifi_analyzer", Context.MODE_PRIVATE, null);
    }

    /**
     * Returns the _ID of the single row whose address matches case-insensitively, or 0, which
     * makes saveIpCalc insert. Two or more matches also give 0, because only a count of exactly
     * one is accepted.
     */
    private int findIpCalcId(String ipv4Address) {
        if (tableExists("ipcalchistory")) {
            // Single quotes are doubled before concatenation, so an input a'b becomes 'a''b' in
            // SQL and matches literally.
            String existing = "select _ID from ipcalchistory WHERE ipv4_address='" + ipv4Address.replace("'", "''") + "' COLLATE NOCASE";
            Cursor cursor = database.rawQuery(existing, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToPosition(0);
                int indexId = cursor.getColumnIndex("_ID");
                int id = cursor.getInt(indexId);
                cursor.close();
                return id;
            }
            if (cursor != null) cursor.close();
        }
        return 0;
    }

    public void clearIpCalcHistory() {
        if (tableExists("ipcalchistory")) {
            database.execSQL("DELETE FROM ipcalchistory");
        }
    }

    public void clearIpConvertHistory() {
        if (tableExists("ipconverthistory")) {
            database.execSQL("DELETE FROM ipconverthistory");
        }
    }

    public void clearQrHistory() {
        if (tableExists("qrhistory")) {
            database.execSQL("DELETE FROM qrhistory");
        }
    }

    /**
     * _ID values are supplied by the save methods from getNextId. SQLite does not enforce the
     * TEXT(n) lengths.
     */
    public void createIpCalcTable() {
        String table = "CREATE TABLE IF NOT EXISTS ipcalchistory("
                + "_ID INTEGER, "
                + "ipv4_address TEXT(200), "
                + "network TEXT(500),"
                + "ip_address TEXT(500),"
                + "subnet_mask TEXT(500),"
                + "first_host TEXT(500),"
                + "last_host TEXT(500),"
                + "available_address TEXT(500),"
                + "broadcast TEXT(500),"
                + "wildcard TEXT(500),"
                + "PRIMARY KEY (_ID))";
        database.execSQL(table);
    }

    public void createIpConvertTable() {
        String table = "CREATE TABLE IF NOT EXISTS ipconverthistory("
                + "_ID INTEGER, "
                + "host_name TEXT(200), "
                + "ip_addresses TEXT(5000),"
                + "PRIMARY KEY (_ID))";
        database.execSQL(table);
    }

    public void createQrTable() {
        String table = "CREATE TABLE IF NOT EXISTS qrhistory("
                + "_ID INTEGER, "
                + "ssid TEXT(200), "
                + "password TEXT(200),"
                + "security_type TEXT(200),"
                + "PRIMARY KEY (_ID))";
        database.execSQL(table);
    }

    /**
     * The key spans bssid and password together, so one bssid can appear in more than one row if
     * different passwords are inserted for it.
     */
    public void createWifiPasswordTable() {
        String table = "CREATE TABLE IF NOT EXISTS wifipassword("
                + "bssid TEXT(200), "
                + "password TEXT(200),"
                + "PRIMARY KEY (bssid, password))";
        database.execSQL(table);
    }

    public void deleteIpCalcEntry(int id) {
        if (tableExists("ipcalchistory")) {
            // id is an int, so the concatenation can only produce a numeric literal.
            database.execSQL("DELETE FROM ipcalchistory WHERE _ID=" + id);
        }
    }

    public void deleteIpConvertEntry(int id) {
        if (tableExists("ipconverthistory")) {
            database.execSQL("DELETE FROM ipconverthistory WHERE _ID=" + id);
        }
    }

    public void deleteQrEntry(int id) {
        if (tableExists("qrhistory")) {
            database.execSQL("DELETE FROM qrhistory WHERE _ID=" + id);
        }
    }

    /**
     * Ordering by _ID descending lists the newest insert first, because ids grow by one per
     * insert.
     */
    public Cursor getIpCalcHistory() {
        if (tableExists("ipcalchistory")) {
            String ipcalchistory = "select * from ipcalchistory order by _ID desc";
            return database.rawQuery(ipcalchistory, null);
        } else {
            return null;
        }
    }

    /**
     * Same lookup as findIpCalcId, keyed on host_name and ignoring case.
     */
    public int findIpConvertId(String hostname) {
        if (tableExists("ipconverthistory")) {
            String existing = "select _ID from ipconverthistory WHERE host_name='" + hostname.replace("'", "''") + "' COLLATE NOCASE";
            Cursor cursor = database.rawQuery(existing, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToPosition(0);
                int indexId = cursor.getColumnIndex("_ID");
                int id = cursor.getInt(indexId);
                cursor.close();
                return id;
            }
            if (cursor != null) cursor.close();
        }
        return 0;
    }

    public Cursor getIpConvertHistory() {
        if (tableExists("ipconverthistory")) {
            String ipconverthistory = "select * from ipconverthistory order by _ID desc";
            return database.rawQuery(ipconverthistory, null);
        } else {
            return null;
        }
    }

    /**
     * An aggregate query without GROUP BY always yields one row, so this reads MAX(_ID) and adds
     * one. The table name is concatenated into the SQL; the save methods pass fixed names.
     */
    public int getNextId(String tableName) {
        int nextId = 1;
        String existing = "select MAX(_ID) from " + tableName;
        if (tableExists(tableName)) {
            Cursor cursor = database.rawQuery(existing, null);
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                nextId = cursor.getInt(0) + 1;
            }
            cursor.close();
        }
        return nextId;
    }

    /**
     * All three columns must match, case-sensitively, since no COLLATE is given. The same SSID
     * with a different password therefore counts as a new entry.
     */
    public int findQrId(String ssid, String password, String securityType) {
        if (tableExists("qrhistory")) {
            String existing = "select _ID from qrhistory WHERE ssid='" + ssid.replace("'", "''") + "' AND password= '"
                    + password.replace("'", "''") + "' AND security_type='"
                    + securityType.replace("'", "''") + "'";
            Cursor cursor = database.rawQuery(existing, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToPosition(0);
                int indexId = cursor.getColumnIndex("_ID");
                int id = cursor.getInt(indexId);
                cursor.close();
                return id;
            }
            if (cursor != null) cursor.close();
        }
        return 0;
    }

    public Cursor getQrHistory() {
        if (tableExists("qrhistory")) {
            String qrhistory = "select * from qrhistory order by _ID desc";
            return database.rawQuery(qrhistory, null);
        } else {
            return null;
        }
    }

    /**
     * Returns "" for a null or empty bssid, a missing table, no matching row, or more than one
     * matching row. saveWifiPassword treats "" as no stored password.
     */
    public String getWifiPassword(String bssid) {
        String wifiPassword = "";
        if (bssid != null && !bssid.isEmpty()) {

            if (tableExists("wifipassword")) {
                String existing = "select password from wifipassword WHERE bssid='" + bssid.replace("'", "''") + "'";
                Cursor cursor = database.rawQuery(existing, null);
                if (cursor != null && cursor.getCount() == 1) {
                    cursor.moveToPosition(0);
                    wifiPassword = cursor.getString(cursor.getColumnIndex("password"));
                }
                if (cursor != null) cursor.close();
            }
        }
        return wifiPassword;
    }

    public void saveIpCalc(String ipv4Address, String network, String ipAddress, String subnetMask, String firstHost,
                           String lastHost, String availableAddress, String broadcast, String wildcard) {
        // The table must exist before findIpCalcId and getNextId run, or both would skip their
        // queries and return defaults.
        if (!tableExists("ipcalchistory")) {
            createIpCalcTable();
        }
        ContentValues values = new ContentValues();
        values.put("ipv4_address", ipv4Address);
        values.put("network", network);
        values.put("ip_address", ipAddress);
        values.put("subnet_mask", subnetMask);
        values.put("first_host", firstHost);
        values.put("last_host", lastHost);
        values.put("available_address", availableAddress);
        values.put("broadcast", broadcast);
        values.put("wildcard", wildcard);

        // The match is on the input address only, so recalculating the same input overwrites the
        // old results and keeps that row's _ID, and with it its place in the newest-first list.
        int id = findIpCalcId(ipv4Address);

        Log.d("trace ipcalid", "" + id);

        // Only the insert path sets _ID. An update leaves the existing id as is, because values
        // carries no _ID.
        if (id == 0) {
            values.put("_ID", getNextId("ipcalchistory"));
            database.insert("ipcalchistory", null, values);
        } else {
            database.update("ipcalchistory", values, "_ID=?", new String[]{"" + id});
        }
    }

    public void saveIpConvert(String hostName, String ipAddresses) {
        if (!tableExists("ipconverthistory")) {
            createIpConvertTable();
        }

        ContentValues values = new ContentValues();
        values.put("host_name", hostName);
        values.put("ip_addresses", ipAddresses);
        // Because host_name matching ignores case, saving "Host" after "host" updates the earlier
        // row and stores the new casing.
        int id = findIpConvertId(hostName);
        if (id == 0) {
            values.put("_ID", getNextId("ipconverthistory"));
            database.insert("ipconverthistory", null, values);
        } else {
            database.update("ipconverthistory", values, "_ID=?", new String[]{"" + id});
        }
    }

    public void saveQr(String ssid, String password, String securityType) {
        if (!tableExists("qrhistory")) {
            createQrTable();
        }
        ContentValues values = new ContentValues();
        values.put("ssid", ssid);
        values.put("password", password);
        values.put("security_type", securityType);

        // An identical triple rewrites the same values into the existing row, so no duplicate
        // appears and the entry keeps its old position.
        int id = findQrId(ssid, password, securityType);

        if (id == 0) {
            values.put("_ID", getNextId("qrhistory"));
            database.insert("qrhistory", null, values);
        } else {
            database.update("qrhistory", values, "_ID=?", new String[]{"" + id});
        }
    }

    public void saveWifiPassword(String bssid, String password) {
        if (!tableExists("wifipassword")) {
            createWifiPasswordTable();
        }
        ContentValues values = new ContentValues();
        values.put("bssid", bssid);
        values.put("password", password);

        String wifiPassword = getWifiPassword(bssid);

        // Insert when nothing is stored for the bssid. Otherwise the update matches on bssid
        // alone, so it rewrites every row for that bssid.
        if (wifiPassword.isEmpty()) {
            database.insert("wifipassword", null, values);
        } else {
            database.update("wifipassword", values, "bssid=?", new String[]{bssid});
        }
    }

    public boolean tableExists(String tableName) {
        // The table name is bound as a parameter, so no quoting is needed. A count of exactly one
        // means the table exists.
        String sqlCheck = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
        Cursor cursor = database.rawQuery(sqlCheck, new String[]{tableName});
        boolean exists = cursor.getCount() == 1;
        cursor.close();
        return exists;
    }
}
