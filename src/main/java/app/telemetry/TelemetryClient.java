/*
 * Provides a Google Play services API client that sends TelemetryData records to the client
 * telemetry service. The static block builds the Api descriptor from a client key and a
 * TelemetryClientBuilder, and the constructor passes it to GoogleApi. log wraps one record in a
 * TelemetryRequestAdapter and submits it as a best-effort write, whose Task completes once the
 * adapter has handed the record to the service.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

import com.google.android.gms.tasks.Task;

/**
 * Client for "ClientTelemetry.API". log queues one request, wrapped in TelemetryRequestAdapter.
 */
public final class TelemetryClient extends com.google.android.gms.common.api.GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    private static final com.google.android.gms.common.api.Api.ClientKey CLIENT_KEY;
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder CLIENT_BUILDER;
    public static final int apiVersion;
    private static final com.google.android.gms.common.api.Api API;

    static {
        apiVersion = 0;
        CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey();
        CLIENT_BUILDER = new TelemetryClientBuilder();
        // The Api must exist before any constructor runs, because super receives it; static
        // initialisation ensures that.
        API = new com.google.android.gms.common.api.Api("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    }

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task log(TelemetryData request) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(com.google.android.gms.internal.base.zaf.zaa);
        // Missing service features are not auto-resolved for this call.
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryRequestAdapter(request));
        return doBestEffortWrite(builder.build());
    }
}
