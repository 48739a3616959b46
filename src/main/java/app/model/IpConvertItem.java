package app.model;

import java.util.List;

/**
 * A saved host-to-IP conversion: a row of the ipconverthistory table.
 */
public class IpConvertItem {
    private final int id;
    private final String hostName;
    private final List<String> ipAddresses;

    public IpConvertItem(int id, String hostName, List<String> ipAddresses) {
        this.id = id;
        this.hostName = hostName;
        this.ipAddresses = ipAddresses;
    }

    public int getId() {
        return id;
    }

    public String getHostName() {
        return hostName;
    }

    public List<String> getIpAddresses() {
        return ipAddresses;
    }

    /** The history list shows a conversion by its host name. */
    public String getTitle() {
        return hostName;
    }
}
