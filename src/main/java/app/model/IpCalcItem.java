/*
 * Holds one saved IP calculation as immutable text fields plus a numeric id. Every result,
 * including the binary form and the address count, is kept as a preformatted string. Nothing is
 * computed, parsed or checked here, so values come back exactly as the constructor received them,
 * nulls included.
 */
package app.model;

/**
 * A saved IP calculation: a row of the ipcalchistory table, in its column order.
 */
public class IpCalcItem {
    private final int id;
    private final String networkAddress;
    private final String network;
    private final String binaryAddress;
    private final String subnetMask;
    private final String firstHost;
    private final String lastHost;
    private final String availableAddresses;
    private final String broadcast;
    private final String wildcard;

    /**
     * Arguments are stored as given, with no validation.
     */
    public IpCalcItem(int id, String networkAddress, String network, String binaryAddress, String subnetMask, String firstHost, String lastHost, String availableAddresses, String broadcast, String wildcard) {
        this.id = id;
        this.networkAddress = networkAddress;
        this.network = network;
        this.binaryAddress = binaryAddress;
        this.subnetMask = subnetMask;
        this.firstHost = firstHost;
        this.lastHost = lastHost;
        this.availableAddresses = availableAddresses;
        this.broadcast = broadcast;
        this.wildcard = wildcard;
    }

    public int getId() {
        return id;
    }

    public String getNetworkAddress() {
        return networkAddress;
    }

    public String getNetwork() {
        return network;
    }

    public String getBinaryAddress() {
        return binaryAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public String getFirstHost() {
        return firstHost;
    }

    public String getLastHost() {
        return lastHost;
    }

    public String getAvailableAddresses() {
        return availableAddresses;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public String getWildcard() {
        return wildcard;
    }

    /** The history list shows a calculation by the address it was made for. */
    public String getTitle() {
        return networkAddress;
    }
}
