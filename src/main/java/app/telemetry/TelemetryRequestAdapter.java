/*
 * Runs one telemetry send against a connected service client. It takes the client's service
 * interface, passes the stored record to it, and completes the caller's task with null right after
 * the send returns. A RemoteException from the send propagates instead, and the task is not
 * completed here.
 */
package app.telemetry;

import com.google.android.gms.common.api.internal.RemoteCall;

import com.google.android.gms.common.internal.TelemetryData;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryRequestAdapter implements RemoteCall {
    public final TelemetryData request;

    public TelemetryRequestAdapter(TelemetryData request) {
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object result) throws android.os.RemoteException {
        com.google.android.gms.common.internal.BaseGmsClient serviceClient = (TelemetryServiceClient) client;
        TaskCompletionSource task = (TaskCompletionSource) result;
        ((TelemetryServiceProxy) serviceClient.getService()).sendTelemetry(this.request);
        task.setResult(null);
    }
}
