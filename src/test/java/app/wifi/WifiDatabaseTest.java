/*
 * Checks the app's Wi-Fi history store only through its public save, read, delete and clear calls.
 * Each test saves under the same key twice and expects one row holding the latest values, so every
 * save is treated as an insert-or-update rather than an append.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiDatabaseTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own store
     * object on the Robolectric application.
     */
    private final WifiDatabase db = new WifiDatabase(RuntimeEnvironment.getApplication());

    /**
     * Asserts the cursor holds exactly one row and returns that row's value in the named column,
     * so a duplicate row fails here before any value is compared.
     */
    private static String only(Cursor c, String column) {
        assertEquals(1, c.getCount());
        c.moveToFirst();
        return c.getString(c.getColumnIndex(column));
    }

    @Test
    public void ipCalcSavedAgainUpdatesItsRow() {
        db.saveIpCalc("10.0.0.6/30", "10.0.0.4", "10.0.0.6", "255.255.255.252", "10.0.0.5", "10.0.0.6", "2", "10.0.0.7", "0.0.0.3");
        db.saveIpCalc("10.0.0.6/30", "changed", "10.0.0.6", "255.255.255.252", "10.0.0.5", "10.0.0.6", "2", "10.0.0.7", "0.0.0.3");
        assertEquals("changed", only(db.getIpCalcHistory(), "network"));
    }

    @Test
    public void ipConvertSavedAgainUpdatesItsRow() {
        db.saveIpConvert("example.org", "first");
        // Differs from the first host only in letter case, yet one row holding second is expected,
        // so the host key is matched without regard to case.
        db.saveIpConvert("EXAMPLE.org", "second");
        assertEquals("second", only(db.getIpConvertHistory(), "ip_addresses"));
    }

    @Test
    public void qrSavedAgainKeepsOneRow() {
        // The quote inside the password must survive both the insert and the duplicate lookup of
        // the second save.
        db.saveQr("Home", "pass'word", "WPA");
        db.saveQr("Home", "pass'word", "WPA");
        assertEquals("pass'word", only(db.getQrHistory(), "password"));
    }

    @Test
    public void wifiPasswordSavedAgainReplacesPassword() {
        db.saveWifiPassword("aa:bb:cc:dd:ee:ff", "one");
        db.saveWifiPassword("aa:bb:cc:dd:ee:ff", "two");
        assertEquals("two", db.getWifiPassword("aa:bb:cc:dd:ee:ff"));
    }

    @Test
    public void deleteRemovesOneEntryAndClearEmptiesHistory() {
        db.saveQr("A", "1", "WPA");
        db.saveQr("B", "2", "WPA");
        // The id is looked up by A's exact ssid, password and security values, so deleting it
        // leaves B as the one row.
        db.deleteQrEntry(db.findQrId("A", "1", "WPA"));
        assertEquals("B", only(db.getQrHistory(), "ssid"));
        db.clearQrHistory();
        assertEquals(0, db.getQrHistory().getCount());
        // After clearing, the next id is expected back at 1, so clearing also restarts the table's
        // id counter.
        assertEquals(1, db.getNextId("qrhistory"));
    }
}
