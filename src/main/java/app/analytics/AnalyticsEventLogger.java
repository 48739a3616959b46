package app.analytics;

import android.os.Bundle;

public class AnalyticsEventLogger implements com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger {
    private final com.google.firebase.analytics.connector.AnalyticsConnector logger;

    public AnalyticsEventLogger(com.google.firebase.analytics.connector.AnalyticsConnector analytics) {
        this.logger = analytics;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // Every event is forwarded with the fixed first argument "clx".
        logger.logEvent("clx", name, params);
    }
}
