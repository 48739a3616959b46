/*
 * Immutable value for one saved row: a numeric id plus place name, Wi-Fi name and password
 * strings, all set once by the constructor and read back unchanged.
 */
package app.model;

/**
 * A saved place, Wi-Fi name and password: a row of WifiInfoDbHelper's table.
 */
public class WifiInfoRecord {
    /**
     * Row id exactly as the caller passed it; nothing here checks that it is unique.
     */
    private final int id;
    private final String placeName;
    private final String wifiName;
    private final String password;

    public WifiInfoRecord(int id, String placeName, String wifiName, String password) {
        this.id = id;
        this.placeName = placeName;
        this.wifiName = wifiName;
        this.password = password;
    }

    public int getId() {
        return id;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getPassword() {
        return password;
    }
}
