/*
 * Runs saved Wi-Fi records through insert, update by id, delete by id and delete all, checking the
 * count each call returns and the records read back.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.WifiInfoRecord;

@RunWith(RobolectricTestRunner.class)
public class WifiInfoDbHelperTest {
    private final WifiInfoDbHelper helper = new WifiInfoDbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void savedWifiInfoCanBeUpdatedAndDeleted() {
        assertTrue(helper.insert("Office", "OfficeNet", "secret"));
        assertTrue(helper.insert("Home", "HomeNet", "hunter2"));
        // The later asserts expect the first listed record to be Office, the first inserted, even
        // though Home sorts before it by name.
        int id = ((WifiInfoRecord) helper.getAll().get(0)).getId();

        assertEquals(1, helper.update(id, "Office", "OfficeNet", "changed"));
        List<?> all = helper.getAll();
        WifiInfoRecord first = (WifiInfoRecord) all.get(0);
        assertEquals(2, all.size());
        assertEquals("changed", first.getPassword());

        assertEquals(1, helper.deleteById(id));
        assertEquals("HomeNet", ((WifiInfoRecord) helper.getAll().get(0)).getWifiName());
        // One record is left after the delete by id, so deleteAll reports 1.
        assertEquals(1, helper.deleteAll());
        assertTrue(helper.getAll().isEmpty());
    }
}
