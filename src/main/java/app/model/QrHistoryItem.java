package app.model;

/**
 * A saved QR code: a row of the qrhistory table.
 */
public class QrHistoryItem {
    private final int id;
    private final String ssid;
    private final String password;
    private final String securityType;

    public QrHistoryItem(int id, String ssid, String password, String securityType) {
        this.id = id;
        this.ssid = ssid;
        this.password = password;
        this.securityType = securityType;
    }

    public int getId() {
        return id;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getSecurityType() {
        return securityType;
    }

    /** The history list shows a saved code by its network name. */
    public String getTitle() {
        return ssid;
    }
}
