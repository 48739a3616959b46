/*
 * Holds an IPv4 address as four octets plus a prefix length, and derives subnet facts from them:
 * network, netmask, wildcard, broadcast, host range, host count and binary form. Network and
 * broadcast come from rendering the octet in which the prefix ends as eight binary digits and
 * summing bit weights over its network bits. Octets before that one are copied, and octets after
 * it become 0 for the network or 255 for the broadcast. The netmask is built per octet from powers
 * of two, and the wildcard is its complement. Nothing is cached, so every getter recomputes.
 */
package app.wifi;

import java.util.Arrays;

public class Ipv4Subnet {
    /**
     * All fields are unboxed when used, so none may be null. Octets are expected in 0..255, since
     * a larger value yields a binary string longer than eight characters and shifts the bit reads.
     */
    private final Integer firstOctet, secondOctet, thirdOctet, fourthOctet;
    /**
     * Prefix length in bits, 0..32 as the branches below assume.
     */
    private final Integer prefixLength;

    public Ipv4Subnet(Integer first, Integer second, Integer third, Integer fourth, Integer prefix) {
        firstOctet = first;
        secondOctet = second;
        thirdOctet = third;
        fourthOctet = fourth;
        prefixLength = prefix;
    }

    /**
     * %8s left-pads with spaces, which are then turned into zeros: 10 gives "1010", then "
     * 1010", then "00001010". Character 0 is the 128 bit, matching the weight tables below.
     */
    private String[] toBinaryOctets() {
        return new String[]{
                String.format("%8s", Integer.toBinaryString(firstOctet)).replace(' ', '0'),
                String.format("%8s", Integer.toBinaryString(secondOctet)).replace(' ', '0'),
                String.format("%8s", Integer.toBinaryString(thirdOctet)).replace(' ', '0'),
                String.format("%8s", Integer.toBinaryString(fourthOctet)).replace(' ', '0')
        };
    }

    private int[] computeNetmaskOctets() {
        int[] netmask = new int[4];
        int prefix = prefixLength;
        if (prefix <= 8) {
            int part = 256 - (int) Math.pow(2, 8 - prefix);
            Arrays.fill(netmask, 0);
            netmask[0] = part;
        } else if (prefix <= 16) {
            int part = 256 - (int) Math.pow(2, 16 - prefix);
            netmask[0] = 255;
            netmask[1] = part;
        } else if (prefix <= 24) {
            int part = 256 - (int) Math.pow(2, 24 - prefix);
            Arrays.fill(netmask, 0);
            netmask[0] = 255;
            netmask[1] = 255;
            netmask[2] = part;
        } else if (prefix <= 32) {
            int part = 256 - (int) Math.pow(2, 32 - prefix);
            // Filling with 255 first leaves only the last octet to set: /30 gives 256 - 4 = 252,
            // so 255.255.255.252.
            Arrays.fill(netmask, 255);
            netmask[3] = part;
        }
        return netmask;
    }

    private int[] computeBroadcastOctets() {
        int[] broadcast = {255, 255, 255, 255};
        int prefix = prefixLength;

        String[] binaryIp = toBinaryOctets();
        // Each row: bit weight, bit value of the octet holding the prefix boundary
        int[][] bits = {
                {128, 0}, {64, 0}, {32, 0}, {16, 0},
                {8, 0}, {4, 0}, {2, 0}, {1, 0}
        };

        if (prefix <= 8) {
            for (int i = 0; i < 8; i++)
                bits[i][1] = binaryIp[0].charAt(i) - '0';

            int sum = 0;
            for (int i = 0; i < prefix; i++) {
                if (bits[i][1] == 0) sum += bits[i][0];
            }
            broadcast[0] = 255 - sum;
        } else if (prefix <= 16) {
            for (int i = 0; i < 8; i++)
                bits[i][1] = binaryIp[1].charAt(i) - '0';

            int sum = 0;
            for (int i = 0; i < prefix - 8; i++) {
                if (bits[i][1] == 0) sum += bits[i][0];
            }
            broadcast[0] = firstOctet;
            broadcast[1] = 255 - sum;
        } else if (prefix <= 24) {
            for (int i = 0; i < 8; i++)
                bits[i][1] = binaryIp[2].charAt(i) - '0';

            int sum = 0;
            for (int i = 0; i < prefix - 16; i++) {
                if (bits[i][1] == 0) sum += bits[i][0];
            }
            broadcast[0] = firstOctet;
            broadcast[1] = secondOctet;
            broadcast[2] = 255 - sum;
        } else if (prefix < 32) {
            for (int i = 0; i < 8; i++)
                bits[i][1] = binaryIp[3].charAt(i) - '0';

            int sum = 0;
            for (int i = 0; i < prefix - 24; i++) {
                if (bits[i][1] == 0) sum += bits[i][0];
            }
            broadcast[0] = firstOctet;
            broadcast[1] = secondOctet;
            broadcast[2] = thirdOctet;
            broadcast[3] = 255 - sum;
        } else {
            broadcast[0] = firstOctet;
            broadcast[1] = secondOctet;
            broadcast[2] = thirdOctet;
            broadcast[3] = fourthOctet;
        }
        return broadcast;
    }

    public int[] computeNetworkOctets() {
        int[] networkIp = new int[4];
        // Each row: bit weight, bit value of the octet holding the prefix boundary
        int[][] bits = {
                {128, 0}, {64, 0}, {32, 0}, {16, 0},
                {8, 0}, {4, 0}, {2, 0}, {1, 0}
        };

        int prefix = prefixLength;
        String[] binaryIp = toBinaryOctets();

        if (prefix >= 0 && prefix <= 8) {
            for (int i = 0; i < 8; i++)
                bits[i][1] = binaryIp[0].charAt(i) - '0';

            int sum = 0;
            for (int i = 0; i < prefix; i++) {
                if (bits[i][1] == 1) sum += bits[i][0];
            }
            networkIp[0] = sum;
        } else if (prefix <= 16) {
            for (int i = 0; i < 8; i++)
                bits[i][1] = binaryIp[1].charAt(i) - '0';

            int sum = 0;
            for (int i = 0; i < prefix - 8; i++) {
                if (bits[i][1] == 1) sum += bits[i][0];
            }
            networkIp[0] = firstOctet;
            networkIp[1] = sum;
        } else if (prefix <= 24) {
            for (int i = 0; i < 8; i++)
                bits[i][1] = binaryIp[2].charAt(i) - '0';

            int sum = 0;
            for (int i = 0; i < prefix - 16; i++) {
                if (bits[i][1] == 1) sum += bits[i][0];
            }
            networkIp[0] = firstOctet;
            networkIp[1] = secondOctet;
            networkIp[2] = sum;
        } else if (prefix <= 32) {
            for (int i = 0; i < 8; i++)
                bits[i][1] = binaryIp[3].charAt(i) - '0';

            int sum = 0;
            for (int i = 0; i < prefix - 24; i++) {
                if (bits[i][1] == 1) sum += bits[i][0];
            }
            networkIp[0] = firstOctet;
            networkIp[1] = secondOctet;
            networkIp[2] = thirdOctet;
            networkIp[3] = sum;
        }
        return networkIp;
    }

    public String getCidrNotation() {
        int[] net = computeNetworkOctets();
        return net[0] + "." + net[1] + "." + net[2] + "." + net[3] + "/" + prefixLength;
    }

    public String getBinaryAddress() {
        String[] binaryOctets = toBinaryOctets();
        return binaryOctets[0] + "." +
                binaryOctets[1] + "." +
                binaryOctets[2] + "." +
                binaryOctets[3];
    }

    public String getNetmask() {
        int[] octets = computeNetmaskOctets();
        return octets[0] + "." +
                octets[1] + "." +
                octets[2] + "." +
                octets[3];
    }

    public String getWildcardMask() {
        int[] octets = computeNetmaskOctets();
        return (255 - octets[0]) + "." +
                (255 - octets[1]) + "." +
                (255 - octets[2]) + "." +
                (255 - octets[3]);
    }

    /**
     * Both addresses are turned into 32-bit numbers held in a long. The return expression
     * simplifies to broadcast - network - 1, so /24 gives 255 - 0 - 1 = 254. /32 returns "1"
     * before any arithmetic.
     */
    public String getHostCount() {
        if (prefixLength == 32) {
            return "1";
        }

        long firstOctetWeight = (long) Math.pow(256, 3);
        long secondOctetWeight = (long) Math.pow(256, 2);
        int[] broadcast = computeBroadcastOctets();
        int[] network = computeNetworkOctets();

        // Each int octet multiplied by a long weight is promoted to long, so 255 * 256^3 does not
        // overflow.
        long broadcastVal = broadcast[0] * firstOctetWeight + broadcast[1] * secondOctetWeight + broadcast[2] * 256L + broadcast[3];
        long networkVal = network[0] * firstOctetWeight + network[1] * secondOctetWeight + network[2] * 256L + network[3];

        return String.valueOf((broadcastVal - 1) - (networkVal + 1) + 1);
    }

    /**
     * Only the last octet is incremented, with no carry. For /32 the network is the full address
     * and is returned unchanged.
     */
    public String getFirstHost() {
        int[] network = computeNetworkOctets();
        if (prefixLength == 32) {
            return String.format("%d.%d.%d.%d",
                    network[0], network[1], network[2], network[3]);
        }
        return String.format("%d.%d.%d.%d",
                network[0], network[1], network[2], network[3] + 1);
    }

    /**
     * Only the last octet is decremented. For any prefix up to 24 that octet is 255, giving
     * x.x.x.254.
     */
    public String getLastHost() {
        int[] broadcast = computeBroadcastOctets();
        if (prefixLength == 32) {
            return String.format("%d.%d.%d.%d",
                    broadcast[0], broadcast[1], broadcast[2], broadcast[3]);
        }
        return String.format("%d.%d.%d.%d",
                broadcast[0], broadcast[1], broadcast[2], broadcast[3] - 1);
    }

    public String getBroadcastAddress() {
        int[] b = computeBroadcastOctets();
        return b[0] + "." + b[1] + "." + b[2] + "." + b[3];
    }
}
