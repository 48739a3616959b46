package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import e2.k_2;

import f2.g_2;
import f2.u_2;

/**
 * Binds to the telemetry service by action and descriptor. The extra bundle comes from the config
 * given at construction.
 */
public final class TelemetryServiceClient extends g_2 {
    private final u_2 clientConfig;

    public TelemetryServiceClient(Context context, Looper looper, f2.d_2 settings, u_2 clientConfig, e2.d_2 callbacks, k_2 failureListener) {
        super(context, looper, 270, settings, callbacks, failureListener);
        this.clientConfig = clientConfig;
    }

    @Override
    protected final Bundle A() {
        return this.clientConfig.b();
    }

    @Override
    public final int k() {
        return 203400000;
    }

    @Override
    protected final boolean I() {
        return true;
    }

    @Override
    protected final String E() {
        // Must match the descriptor passed to queryLocalInterface in s.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String F() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final c2.d_2[] v() {
        return p2.d_2.b;
    }

    @Override
    protected final IInterface s(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // Reuses an in-process TelemetryServiceProxy if the binder already provides one; otherwise
        // wraps the remote binder.
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder);
    }
}
