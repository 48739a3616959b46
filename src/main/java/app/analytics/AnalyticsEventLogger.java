/*
 * Adapts Crashlytics' analytics logger interface to an AnalyticsConnector, logging every event
 * under the fixed origin "clx" with its name and parameters unchanged.
 */
package app.analytics;

import android.os.Bundle;

public class AnalyticsEventLogger implements com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger {
    private final com.google.firebase.analytics.connector.AnalyticsConnector connector;

    public AnalyticsEventLogger(com.google.firebase.analytics.connector.AnalyticsConnector analytics) {
        this.connector = analytics;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        connector.logEvent("clx", name, params);
    }
}
