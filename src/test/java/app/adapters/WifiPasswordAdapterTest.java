/*
 * Runs WifiPasswordAdapter under Robolectric and checks how it lays out its rows. An ordinary row
 * shows its value with no buttons. A Password row with an empty value hides the text and offers
 * only reveal. After setItems supplies a password, rebinding the same holder shows the text with
 * only the copy button, and the listener hears reveal first and then copy with that value.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.WifiInfoItem;

@RunWith(RobolectricTestRunner.class)
public class WifiPasswordAdapterTest {
    /**
     * Shared log of listener callbacks in the order they fire; the last assertion compares the
     * whole list at once.
     */
    private final ArrayList<String> calls = new ArrayList<>();

    /**
     * Each call creates a new holder with view type 0 under a throwaway FrameLayout parent, so the
     * two rows never share views.
     */
    private WifiPasswordAdapter.PasswordViewHolder bind(WifiPasswordAdapter adapter, int position) {
        WifiPasswordAdapter.PasswordViewHolder h =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(h, position);
        return h;
    }

    @Test
    public void passwordRowOffersRevealThenCopy() {
        WifiPasswordAdapter adapter = new WifiPasswordAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(
                Arrays.asList(new WifiInfoItem("SSID", "HomeNet"), new WifiInfoItem("Password", ""))));
        // Set on the field before any bind, so both rows are bound with the flag already on.
        adapter.showPasswords = true;
        adapter.setListener(new WifiPasswordAdapter.PasswordActionListener() {
            public void onCopy(String content) { calls.add("copy " + content); }
            public void onReveal() { calls.add("reveal"); }
        });

        WifiPasswordAdapter.PasswordViewHolder other = bind(adapter, 0);
        assertEquals("HomeNet", other.binding.valueText.getText().toString());
        assertEquals(View.GONE, other.binding.revealButton.getVisibility());
        assertEquals(View.GONE, other.binding.copyButton.getVisibility());

        WifiPasswordAdapter.PasswordViewHolder password = bind(adapter, 1);
        assertEquals(View.INVISIBLE, password.binding.valueText.getVisibility());
        assertEquals(View.VISIBLE, password.binding.revealButton.getVisibility());
        assertEquals(View.GONE, password.binding.copyButton.getVisibility());
        password.binding.revealButton.performClick();

        // The screen saves the entered password and hands the rows back.
        adapter.setItems(new ArrayList<>(Arrays.asList(new WifiInfoItem("SSID", "HomeNet"), new WifiInfoItem("Password", "s3cret"))));
        // Rebinds the holder from position 1 rather than a new one, so the assertions show the new
        // item replaces the earlier reveal state.
        adapter.onBindViewHolder(password, 1);
        assertEquals(View.VISIBLE, password.binding.valueText.getVisibility());
        assertEquals("s3cret", password.binding.valueText.getText().toString());
        assertEquals(View.VISIBLE, password.binding.copyButton.getVisibility());
        assertEquals(View.GONE, password.binding.revealButton.getVisibility());
        password.binding.copyButton.performClick();
        // The order matters: reveal came from the empty row and copy carries the newly bound
        // value.
        assertEquals(Arrays.asList("reveal", "copy s3cret"), calls);
    }
}
