package app.analytics;

import android.os.Bundle;

public class AnalyticsEventLogger implements EventLogger {
    private final Z2.a_2 logger;

    public AnalyticsEventLogger(Z2.a_2 analytics) {
        this.logger = analytics;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        // Every event is forwarded with the fixed first argument "clx".
        logger.b("clx", name, params);
    }
}
