/*
 * Builds a TelemetryServiceClient through TelemetryClientBuilder under Robolectric and checks its
 * service wiring: descriptor, start action, API features and the "api" extra taken from the
 * logging options. It then wraps a local Binder in the client's service interface and sends one
 * TelemetryData. The binder must see exactly one one-way transaction with code 1, and its data
 * must parse back with the same values.
 */
package app.telemetry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TelemetryRoboTest {
    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";

    /** Stand-in for the telemetry service's binder: records each transaction it receives. */
    static class FakeTelemetryService extends Binder {
        /**
         * Each entry holds the transaction code, the flags and the parsed TelemetryData, or null
         * when the marker int was not 1.
         */
        final List<Object[]> received = new ArrayList<>();

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Reads the interface token first; Binder.enforceInterface throws if it does not equal
            // DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            // Reads the int written ahead of the parcelable; TelemetryData is parsed only when
            // that int is 1.
            TelemetryData sent = data.readInt() == 1 ? TelemetryData.CREATOR.createFromParcel(data) : null;
            received.add(new Object[] {code, flags, sent});
            // Returning true reports the transaction as handled.
            return true;
        }
    }

    @Test
    public void builtClientHandsTelemetryToServiceInOneWayCall() throws Exception {
        TelemetryLoggingOptions options = TelemetryLoggingOptions.builder().setApi("wifi").build();
        // Only the package and class names are set; account, scopes and the other settings are
        // null, empty or 0.
        ClientSettings settings = new ClientSettings(null, new HashSet<>(), new HashMap<>(), 0, null,
                "app", "app.Main", null);
        TelemetryServiceClient client = new TelemetryClientBuilder().buildClient(
                RuntimeEnvironment.getApplication(), Looper.getMainLooper(), settings, options,
                new ConnectionCallbacks() {
                    @Override public void onConnected(Bundle hint) {}
                    @Override public void onConnectionSuspended(int cause) {}
                }, result -> {});
        assertEquals(DESCRIPTOR, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.common.telemetry.service.START", client.getStartServiceAction());
        assertArrayEquals(com.google.android.gms.internal.base.zaf.zab, client.getApiFeatures());
        assertEquals("wifi", client.getGetServiceRequestExtraArgs().getString("api"));

        FakeTelemetryService service = new FakeTelemetryService();
        TelemetryData data = new TelemetryData(7, Collections.singletonList(
                new MethodInvocation(1, 0, 0, 10L, 20L, null, null, 0)));
        ((TelemetryServiceProxy) client.createServiceInterface(service)).sendTelemetry(data);

        assertEquals(1, service.received.size());
        Object[] call = service.received.get(0);
        assertEquals(1, call[0]);
        // Tests only the FLAG_ONEWAY bit, so other flag bits do not affect the result.
        assertTrue(((int) call[1] & IBinder.FLAG_ONEWAY) != 0);
        TelemetryData sent = (TelemetryData) call[2];
        // The 7 and the one-item list passed at construction must come back through zaa and zab
        // after the parcel round trip.
        assertEquals(7, sent.zaa());
        assertEquals(1, sent.zab().size());
    }
}
