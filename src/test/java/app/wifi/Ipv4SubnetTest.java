/*
 * Checks the strings Ipv4Subnet derives from four octets and a prefix length, for prefixes 8, 12,
 * 24, 30 and 32. Each result is compared as text, including the host count.
 */
package app.wifi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Ipv4SubnetTest {
    /** Expected values worked out by hand from the address bits. */
    private static void check(Ipv4Subnet s, String cidr, String mask, String wildcard, String first, String last,
                              String hosts, String broadcast) {
        assertEquals(cidr, s.getCidrNotation());
        assertEquals(mask, s.getNetmask());
        assertEquals(wildcard, s.getWildcardMask());
        assertEquals(first, s.getFirstHost());
        assertEquals(last, s.getLastHost());
        assertEquals(hosts, s.getHostCount());
        assertEquals(broadcast, s.getBroadcastAddress());
    }

    @Test
    public void prefix24() {
        Ipv4Subnet s = new Ipv4Subnet(192, 168, 1, 77, 24);
        // With /24 the first three octets stay as the network, so the hosts run from .1 to .254
        // (256 - 2 = 254) and the broadcast is .255.
        check(s, "192.168.1.0/24", "255.255.255.0", "0.0.0.255", "192.168.1.1", "192.168.1.254", "254", "192.168.1.255");
        assertEquals("11000000.10101000.00000001.01001101", s.getBinaryAddress());
    }

    @Test
    public void prefix30() {
        // 6 is 00000110, and /30 clears its last two bits. That gives network .4, hosts .5 and .6,
        // and broadcast .7.
        check(new Ipv4Subnet(10, 0, 0, 6, 30), "10.0.0.4/30", "255.255.255.252", "0.0.0.3", "10.0.0.5", "10.0.0.6", "2", "10.0.0.7");
    }

    @Test
    public void prefix32() {
        // A /32 covers a single address, so all four addresses equal it and the expected count is
        // 1.
        check(new Ipv4Subnet(10, 0, 0, 6, 32), "10.0.0.6/32", "255.255.255.255", "0.0.0.0", "10.0.0.6", "10.0.0.6", "1", "10.0.0.6");
    }

    @Test
    public void prefix12() {
        check(new Ipv4Subnet(172, 20, 5, 1, 12), "172.16.0.0/12", "255.240.0.0", "0.15.255.255", "172.16.0.1", "172.31.255.254", "1048574", "172.31.255.255");
    }

    @Test
    public void prefix8() {
        check(new Ipv4Subnet(10, 20, 30, 40, 8), "10.0.0.0/8", "255.0.0.0", "0.255.255.255", "10.0.0.1", "10.255.255.254", "16777214", "10.255.255.255");
    }
}
