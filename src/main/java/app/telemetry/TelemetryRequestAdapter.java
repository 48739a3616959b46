package app.telemetry;

import e2.l_2;

import f2.r_2;

import z2.m_2;

public final class TelemetryRequestAdapter implements l_2 {
    public final r_2 request;

    public TelemetryRequestAdapter(r_2 request) {
        this.request = request;
    }

    /**
     * Both arguments are cast unchecked, so a client or result of another type throws
     * ClassCastException.
     */
    @Override
    public final void a(Object client, Object result) {
        f2.c_2 serviceClient = (TelemetryServiceClient) client;
        m_2 task = (m_2) result;
        int i = TelemetryClient.apiVersion;
        ((TelemetryServiceProxy) serviceClient.D()).sendTelemetry(this.request);
        // The task is completed only after sendTelemetry returns normally.
        task.c(null);
    }
}
