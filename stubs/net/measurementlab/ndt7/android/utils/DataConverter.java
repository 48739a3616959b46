/*
 * Stand-in for the ndt7 Android client's DataConverter: throughput of a ClientResponse in Mbit/s.
 */
package net.measurementlab.ndt7.android.utils;

import net.measurementlab.ndt7.android.models.ClientResponse;

public final class DataConverter {
    private DataConverter() {
    }

    /** Bits per microsecond is Mbit/s; 0 before any time has passed. */
    public static double convertToMbps(ClientResponse response) {
        if (response.getElapsedTime() <= 0) return 0;
        return response.getNumBytes() * 8.0 / response.getElapsedTime();
    }
}
