/*
 * Stand-in for the ndt7 Android client's ClientResponse: the client's own count during one test, bytes
 * moved so far and time elapsed since the test started (microseconds); an upload's last one is the
 * server's count instead. Made by NDTTest (see there).
 */
package net.measurementlab.ndt7.android.models;

public class ClientResponse {
    private final long numBytes;
    private final long elapsedTime;

    public ClientResponse(long numBytes, long elapsedTime) {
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
