/*
 * Stand-in for a Kotlin LAN-scan library's ScanResult (package lanscanmodel; not served here): one host
 * that answered lanscan.NetworkScanner's probe. mac is null when unknown; the host name is the reverse
 * lookup of ip, or ip itself when there is none.
 */
package lanscanmodel;

public class ScanResult {
    public final String ip;
    public final String mac;
    private final String hostName;

    public ScanResult(String ip, String mac, String hostName) {
        this.ip = ip;
        this.mac = mac;
        this.hostName = hostName;
    }

    public String getHostName() {
        return hostName;
    }

    @Override
    public String toString() {
        return ip + " " + mac + " " + hostName;
    }
}
