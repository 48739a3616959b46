/*
 * Stand-in for the ndt7 Android client's Measurement: the server's own count for a test, bytes it
 * received and the time (microseconds) it spent receiving them. NDTTest (see there) reports it at the
 * end of an upload test.
 */
package net.measurementlab.ndt7.android.models;

public class Measurement {
    private final long numBytes;
    private final long elapsedTime;

    public Measurement(long numBytes, long elapsedTime) {
        this.numBytes = numBytes;
        this.elapsedTime = elapsedTime;
    }

    public long getNumBytes() {
        return numBytes;
    }

    /** Microseconds. */
    public long getElapsedTime() {
        return elapsedTime;
    }
}
