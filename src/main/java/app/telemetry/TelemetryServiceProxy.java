package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * Binder proxy for the telemetry service. sendTelemetry is a one-way call: code 1, the interface
 * token, then the TelemetryData as a parcelable.
 */
public final class TelemetryServiceProxy extends com.google.android.gms.internal.base.zaa {
    TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public final void sendTelemetry(TelemetryData data) throws RemoteException {
        Parcel parcel = zaa();
        com.google.android.gms.internal.base.zac.zac(parcel, data);
        zad(1, parcel);
    }
}
