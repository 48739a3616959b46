/*
 * Connects to the client telemetry service in Google Play services and turns the returned IBinder
 * into a TelemetryServiceProxy. GmsClient drives the connection, and these overrides supply the
 * start action, the service descriptor, the required features, the minimum service version and
 * extra request arguments from the TelemetryLoggingOptions.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class TelemetryServiceClient extends GmsClient {
    private final TelemetryLoggingOptions clientConfig;

    public TelemetryServiceClient(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings settings, TelemetryLoggingOptions clientConfig, com.google.android.gms.common.api.internal.ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
        super(context, looper, 270, settings, callbacks, failureListener);
        this.clientConfig = clientConfig;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // The bundle built from the options given to the constructor is sent along with the
        // service request.
        return this.clientConfig.zaa();
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor passed to queryLocalInterface in createServiceInterface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final com.google.android.gms.common.Feature[] getApiFeatures() {
        return com.google.android.gms.internal.base.zaf.zab;
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null. Otherwise, an in-process interface registered under the
        // descriptor is used directly when it is already a TelemetryServiceProxy, and any other
        // binder is wrapped in a new proxy that makes its calls through that binder.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryServiceProxy ? (TelemetryServiceProxy) localInterface : new TelemetryServiceProxy(iBinder);
    }
}
