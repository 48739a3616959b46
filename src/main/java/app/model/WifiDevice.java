/*
 * Holds the name, IP address and MAC address of one device as strings fixed at construction; the
 * getters return them exactly as given.
 */
package app.model;

/**
 * A device found on the local network.
 */
public class WifiDevice {
    private final String name;
    private final String ip;
    private final String mac;

    public WifiDevice(String name, String ip, String mac) {
        this.name = name;
        this.ip = ip;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }
}
