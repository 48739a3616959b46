/*
 * Checks that AnalyticsEventLogger.logEvent makes exactly one call on its connector, forwarding
 * the event name and the same Bundle with origin "clx" in front.
 */
package app.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AnalyticsEventLoggerTest {

    @Test
    public void logEventForwardsWithClxOrigin() {
        List<Object[]> calls = new ArrayList<>();
        // The dynamic proxy records the method name and first three arguments of each call and
        // returns null, so a connector method with fewer arguments would throw here.
        AnalyticsConnector connector = (AnalyticsConnector) Proxy.newProxyInstance(
                AnalyticsConnector.class.getClassLoader(), new Class<?>[] {AnalyticsConnector.class},
                (proxy, method, args) -> {
                    calls.add(new Object[] {method.getName(), args[0], args[1], args[2]});
                    return null;
                });
        Bundle params = new Bundle();
        new AnalyticsEventLogger(connector).logEvent("_ae", params);
        assertEquals(1, calls.size());
        assertArrayEquals(new Object[] {"logEvent", "clx", "_ae", params}, calls.get(0));
    }
}
