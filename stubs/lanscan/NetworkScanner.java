/*
 * Stand-in for a Kotlin LAN-scan library's NetworkScanner (package lanscan; not served here). It probes
 * the hosts of one IPv4 subnet with InetAddress.isReachable on a pool of background threads and reports
 * each host that answers (IP, MAC from the ARP table or null, host name by reverse lookup) on the main
 * looper, then onScanFinished with all of them. The ARP table is /proc/net/arp, which create(true) takes as
 * hidden by the platform, or the file named by the "lanscan.arp" system property (read either way, so a
 * test can give a loopback host a MAC). The subnet is the "lanscan.subnet" system
 * property in CIDR form (e.g. 127.0.0.0/29) or else the IPv4 network of the device's Wi-Fi interface
 * (wlan*); with neither, the scan finishes at once with no hosts. cancel() stops the probes; the listener
 * then gets onScanFinished with the hosts found so far, and nothing after it.
 */
package lanscan;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import lanscanmodel.ScanResult;

public class NetworkScanner {
    public static final String SUBNET_PROPERTY = "lanscan.subnet";
    public static final String ARP_PROPERTY = "lanscan.arp";
    public static final Companion Companion = new Companion();

    private static final int DEFAULT_HOST_COUNT = 254;
    private static final int DEFAULT_TIMEOUT_MS = 10_000;
    private static final int PROBE_TIMEOUT_MS = 1000;
    private static final int THREADS = 32;
    private static final int MAX_HOSTS = 65_536;

    public static final class Companion {
        private Companion() {
        }

        /** arpHidden: the platform keeps /proc/net/arp from apps (Android 10 and later), so MACs stay null. */
        public NetworkScanner create(boolean arpHidden) {
            return new NetworkScanner(arpHidden);
        }
    }

    public interface Listener {
        void onDeviceFound(ScanResult result);

        void onScanFinished(ArrayList<ScanResult> results);
    }

    private final boolean arpHidden;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int hostCount = DEFAULT_HOST_COUNT;
    private int timeoutMs = DEFAULT_TIMEOUT_MS;
    private volatile boolean cancelled;
    private volatile ExecutorService probes;

    private NetworkScanner(boolean arpHidden) {
        this.arpHidden = arpHidden;
    }

    /** At most 254 hosts, 10 s for the whole scan. */
    public NetworkScanner withDefaults() {
        hostCount = DEFAULT_HOST_COUNT;
        timeoutMs = DEFAULT_TIMEOUT_MS;
        return this;
    }

    /** The most hosts probed (never over 65536), counted from the start of the subnet. */
    public NetworkScanner setHostCount(int hostCount) {
        this.hostCount = hostCount;
        return this;
    }

    /** Milliseconds for the whole scan; each probe waits at most 1 s of it. */
    public NetworkScanner setTimeout(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public NetworkScanner start(Listener listener) {
        Thread thread = new Thread(() -> scan(listener), "lanscan");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void cancel() {
        cancelled = true;
        ExecutorService pool = probes;
        if (pool != null) pool.shutdownNow();
    }

    private void scan(Listener listener) {
        List<ScanResult> found = Collections.synchronizedList(new ArrayList<>());
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        int probeTimeout = Math.max(1, Math.min(PROBE_TIMEOUT_MS, timeoutMs));
        ExecutorService pool = Executors.newFixedThreadPool(THREADS, r -> {
            Thread t = new Thread(r, "lanscan-probe");
            t.setDaemon(true);
            return t;
        });
        probes = pool;
        try {
            for (InetAddress host : hosts()) {
                if (cancelled) break;
                pool.execute(() -> probe(host, probeTimeout, deadline, found, listener));
            }
            pool.shutdown();
            pool.awaitTermination(Math.max(0, deadline - System.nanoTime()) + TimeUnit.MILLISECONDS.toNanos(probeTimeout), TimeUnit.NANOSECONDS);
        } catch (IOException | RuntimeException | InterruptedException ignored) {
            // No subnet to scan, or the wait was cut short: report what was found.
        } finally {
            pool.shutdownNow();
        }
        ArrayList<ScanResult> results;
        synchronized (found) {
            results = new ArrayList<>(found);
        }
        Collections.sort(results, (a, b) -> Long.compare(toLong(a.ip), toLong(b.ip)));
        mainHandler.post(() -> listener.onScanFinished(results));
    }

    private void probe(InetAddress host, int timeout, long deadline, List<ScanResult> found, Listener listener) {
        if (cancelled || System.nanoTime() >= deadline) return;
        try {
            if (!host.isReachable(timeout) || cancelled) return;
        } catch (IOException e) {
            return;
        }
        String ip = host.getHostAddress();
        ScanResult result = new ScanResult(ip, macFromArp(ip), host.getCanonicalHostName());
        found.add(result);
        mainHandler.post(() -> {
            if (!cancelled) listener.onDeviceFound(result);
        });
    }

    // The setting first, else the Wi-Fi interface's network; capped at hostCount addresses.
    private List<InetAddress> hosts() throws IOException {
        long address;
        int prefix;
        String subnet = System.getProperty(SUBNET_PROPERTY);
        if (subnet != null && !subnet.trim().isEmpty()) {
            String[] parts = subnet.trim().split("/");
            address = toLong(parts[0]);
            prefix = parts.length > 1 ? Integer.parseInt(parts[1]) : 24;
        } else {
            InterfaceAddress wifi = wifiAddress();
            if (wifi == null) return Collections.emptyList();
            address = toLong(wifi.getAddress().getHostAddress());
            prefix = wifi.getNetworkPrefixLength();
        }
        if (prefix < 0 || prefix > 32) throw new IOException("Bad prefix " + prefix);
        long mask = prefix == 0 ? 0 : (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
        long first = address & mask;
        long last = first | (~mask & 0xFFFFFFFFL);
        if (prefix < 31) {
            first++;
            last--;
        }
        List<InetAddress> hosts = new ArrayList<>();
        for (long a = first; a <= last && hosts.size() < Math.min(hostCount, MAX_HOSTS); a++) {
            hosts.add(InetAddress.getByAddress(ByteBuffer.allocate(4).putInt((int) a).array()));
        }
        return hosts;
    }

    private static InterfaceAddress wifiAddress() throws IOException {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!nif.getName().startsWith("wlan") || !nif.isUp()) continue;
            for (InterfaceAddress a : nif.getInterfaceAddresses()) {
                if (a.getAddress() instanceof Inet4Address) return a;
            }
        }
        return null;
    }

    // The MAC in the ARP table (the setting's file, else /proc/net/arp unless hidden), or null.
    private String macFromArp(String ip) {
        String table = System.getProperty(ARP_PROPERTY);
        if (table == null || table.trim().isEmpty()) {
            if (arpHidden) return null;
            table = "/proc/net/arp";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(table.trim()))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4 && columns[0].equals(ip) && !columns[3].equals("00:00:00:00:00:00")) {
                    return columns[3];
                }
            }
        } catch (IOException ignored) {
            // Not readable here.
        }
        return null;
    }

    private static long toLong(String ipv4) {
        String[] parts = ipv4.split("\\.");
        if (parts.length != 4) throw new IllegalArgumentException("Not an IPv4 address: " + ipv4);
        long value = 0;
        for (String part : parts) {
            int octet = Integer.parseInt(part);
            if (octet < 0 || octet > 255) throw new IllegalArgumentException("Not an IPv4 address: " + ipv4);
            value = (value << 8) | octet;
        }
        return value;
    }
}
