/*
 * Local server for the ndt7 stand-in client (net.measurementlab.ndt7.android.NDTTest), plain JDK sockets
 * on the loopback interface, one HTTP/1.1 request per connection:
 *   GET  /ndt7/server   -> {"name":..., "maxMillis":..., "maxBytes":...}
 *   GET  /ndt7/download -> random bytes until maxMillis or maxBytes, then the connection closes
 *   POST /ndt7/upload   -> reads and counts the body (Content-Length or chunked), answers
 *                          {"numBytes":..., "elapsedTime":<microseconds>}; over the limits it answers 413
 * Every connection is closed at the latest maxMillis + 5 s after it was accepted (and all of them by
 * stop()), and at most 4 are served at once. By hand:
 *   java -cp target/classes net.measurementlab.ndt7.server.LocalNdt7Server [port [seconds [megabytes]]]
 * (port 7070 by default, the client's default "ndt7.server" address http://localhost:7070).
 */
package net.measurementlab.ndt7.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LocalNdt7Server {
    public static final int DEFAULT_PORT = 7070;
    private static final long GRACE_MILLIS = 5000;
    private static final int HEADER_LIMIT = 8192;

    private final String name;
    private final long maxMillis;
    private final long maxBytes;
    private final byte[] chunk = new byte[64 * 1024];
    private ServerSocket serverSocket;
    private ExecutorService workers;
    private ScheduledExecutorService closer;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    /** 10 s and 256 MiB per test. */
    public LocalNdt7Server() {
        this("Local ndt7 server", 10_000, 256L << 20);
    }

    public LocalNdt7Server(String name, long maxMillis, long maxBytes) {
        this.name = name;
        this.maxMillis = maxMillis;
        this.maxBytes = maxBytes;
        new Random().nextBytes(chunk);
    }

    /** Port 0 picks a free port; port() tells which. */
    public synchronized LocalNdt7Server start(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        workers = Executors.newFixedThreadPool(4, r -> daemon(r, "ndt7-server-worker"));
        closer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "ndt7-server-closer"));
        ServerSocket listening = serverSocket;
        ExecutorService pool = workers;
        daemon(() -> acceptLoop(listening, pool), "ndt7-server").start();
        return this;
    }

    public synchronized int port() {
        return serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket == null) return;
        closeQuietly(serverSocket);
        workers.shutdownNow();
        closer.shutdownNow();
        for (Socket socket : open) closeQuietly(socket);
        serverSocket = null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        long seconds = args.length > 1 ? Long.parseLong(args[1]) : 10;
        long megabytes = args.length > 2 ? Long.parseLong(args[2]) : 256;
        LocalNdt7Server server = new LocalNdt7Server("Local ndt7 server", seconds * 1000, megabytes << 20).start(port);
        System.out.println("ndt7 server on http://localhost:" + server.port() + " (Ctrl-C stops it)");
        Thread.currentThread().join();
    }

    private void acceptLoop(ServerSocket listening, ExecutorService pool) {
        while (!listening.isClosed()) {
            Socket socket;
            try {
                socket = listening.accept();
            } catch (IOException e) {
                return;
            }
            open.add(socket);
            ScheduledFuture<?> deadline = closer.schedule(() -> closeQuietly(socket), maxMillis + GRACE_MILLIS, TimeUnit.MILLISECONDS);
            pool.execute(() -> {
                try {
                    serve(socket);
                } catch (IOException ignored) {
                    // The client went away or the connection's time ran out.
                } finally {
                    deadline.cancel(false);
                    closeQuietly(socket);
                    open.remove(socket);
                }
            });
        }
    }

    private void serve(Socket socket) throws IOException {
        socket.setSoTimeout((int) GRACE_MILLIS);
        InputStream in = new BufferedInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        String[] request = readLine(in).split(" ");
        Map<String, String> headers = new HashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        String method = request[0];
        String path = request.length > 1 ? request[1].replaceAll("\\?.*", "") : "";
        // Plain HTTP on /ndt7/server, /ndt7/download and /ndt7/upload, unlike the ndt7 protocol of
        // M-Lab's servers, which runs its download and upload tests over WebSocket at
        // /ndt7/v1/download and /ndt7/v1/upload.
        if (method.equals("GET") && path.equals("/ndt7/server")) {
            respond(out, "200 OK", "{\"name\":\"" + name.replace("\\", "\\\\").replace("\"", "\\\"")
                    + "\",\"maxMillis\":" + maxMillis + ",\"maxBytes\":" + maxBytes + "}");
        } else if (method.equals("GET") && path.equals("/ndt7/download")) {
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
            long start = System.nanoTime();
            long sent = 0;
            while (sent < maxBytes && System.nanoTime() - start < TimeUnit.MILLISECONDS.toNanos(maxMillis)) {
                int len = (int) Math.min(chunk.length, maxBytes - sent);
                out.write(chunk, 0, len);
                sent += len;
            }
            out.flush();
        } else if (method.equals("POST") && path.equals("/ndt7/upload")) {
            upload(in, out, headers);
        } else {
            respond(out, "404 Not Found", "{\"error\":\"no such endpoint\"}");
        }
    }

    private void upload(InputStream in, OutputStream out, Map<String, String> headers) throws IOException {
        if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
            out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
        long start = System.nanoTime();
        long deadline = start + TimeUnit.MILLISECONDS.toNanos(maxMillis + GRACE_MILLIS / 2);
        long[] counted = {0};
        boolean withinLimits;
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            withinLimits = true;
            while (withinLimits) {
                String size = readLine(in);
                int semicolon = size.indexOf(';');
                long length = Long.parseLong((semicolon >= 0 ? size.substring(0, semicolon) : size).trim(), 16);
                if (length == 0) {
                    while (!readLine(in).isEmpty()) {
                        // trailers
                    }
                    break;
                }
                withinLimits = count(in, length, counted, deadline);
                readLine(in);
            }
        } else {
            String length = headers.get("content-length");
            withinLimits = count(in, length == null ? 0 : Long.parseLong(length), counted, deadline);
        }
        long elapsedMicros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - start);
        if (withinLimits) {
            respond(out, "200 OK", "{\"numBytes\":" + counted[0] + ",\"elapsedTime\":" + elapsedMicros + "}");
        } else {
            respond(out, "413 Payload Too Large", "{\"error\":\"over " + maxBytes + " bytes or " + maxMillis + " ms\"}");
        }
    }

    // Reads and counts length bytes; false once the upload goes over the byte or time limit.
    private boolean count(InputStream in, long length, long[] counted, long deadline) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        while (length > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, length));
            if (n < 0) throw new IOException("Upload ended early");
            length -= n;
            counted[0] += n;
            if (counted[0] > maxBytes || System.nanoTime() > deadline) return false;
        }
        return true;
    }

    private static void respond(OutputStream out, String status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) throw new IOException("Connection closed");
            if (line.size() >= HEADER_LIMIT) throw new IOException("Line too long");
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.ISO_8859_1.name());
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
