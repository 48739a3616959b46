/*
 * Holds one finished speed test as immutable fields. The speeds are stored as strings, exactly as
 * passed in.
 */
package app.model;

/**
 * A finished speed test: a row of SpeedTestHistoryDbHelper's table.
 */
public class SpeedTestRecord {
    private final int id;
    private final String serverLocation;
    private final String downloadSpeed;
    private final String uploadSpeed;
    /**
     * A boxed Long, so it may be null. getTimestamp returns that null unchanged, and unboxing it
     * throws NullPointerException.
     */
    private final Long timestamp;

    public SpeedTestRecord(int id, String serverLocation, String downloadSpeed, String uploadSpeed, Long timestamp) {
        this.id = id;
        this.serverLocation = serverLocation;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.timestamp = timestamp;
    }

    public int getId() {
        return id;
    }

    public String getServerLocation() {
        return serverLocation;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
