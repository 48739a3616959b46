package app.telemetry;

import android.content.Context;

import e2.n_2;

import f2.r_2;
import f2.t_2;
import f2.u_2;

import z2.l_2;

/**
 * Client for "ClientTelemetry.API". b queues one request, wrapped in TelemetryRequestAdapter.
 */
public final class TelemetryClient extends d2.e_2 implements t_2 {
    private static final d2.a_2.g_2 CLIENT_KEY;
    private static final d2.a_2.a_3 CLIENT_BUILDER;
    public static final int apiVersion;
    private static final d2.a_2 API;

    static {
        apiVersion = 0;
        CLIENT_KEY = new d2.a_2.g_2();
        CLIENT_BUILDER = new TelemetryClientBuilder();
        // API is built from the builder and key created just above, so these assignments must stay
        // in this order or API gets nulls.
        API = new d2.a_2("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    }

    public TelemetryClient(Context context, u_2 options) {
        super(context, API, options, d2.e_2.a_2.c);
    }

    @Override
    public final l_2 b(r_2 request) {
        n_2.a_2 builder = n_2.a();
        builder.d(p2.d_2.a);
        builder.c(false);
        builder.b(new TelemetryRequestAdapter(request));
        return d(builder.a());
    }
}
