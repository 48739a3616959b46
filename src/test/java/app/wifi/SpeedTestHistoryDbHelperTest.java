/*
 * Stores two speed-test rows in the helper's database under Robolectric. It checks that getAll
 * returns them in insertion order with their fields intact, then that deleteById removes the first
 * and deleteAll empties the table.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.SpeedTestRecord;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestHistoryDbHelperTest {
    private final SpeedTestHistoryDbHelper helper = new SpeedTestHistoryDbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void speedTestHistoryIsStoredAndDeleted() {
        helper.insert("Local", "94.2", "11.5", 1700000000000L);
        helper.insert("Other", "50.0", "10.0", 1700000100000L);
        List<?> all = helper.getAll();
        // The first element is the first row inserted, the one with the earlier timestamp.
        SpeedTestRecord first = (SpeedTestRecord) all.get(0);
        assertEquals(2, all.size());
        assertEquals("94.2", first.getDownloadSpeed());
        // getTimestamp gives a Long, so the expected value is boxed before the comparison.
        assertEquals(Long.valueOf(1700000000000L), first.getTimestamp());

        helper.deleteById(first.getId());
        assertEquals("Other", ((SpeedTestRecord) helper.getAll().get(0)).getServerLocation());
        helper.deleteAll();
        assertTrue(helper.getAll().isEmpty());
    }
}
