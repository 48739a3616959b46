/*
 * Stand-in for the ndt7 Android client's NDTTest (net.measurementlab.ndt7.android is not served here).
 * A small working speed test over plain HTTP with OkHttp against the server whose base address is the
 * "ndt7.server" system property (default http://localhost:7070; LocalNdt7Server in
 * net.measurementlab.ndt7.server is one). Each test first asks GET /ndt7/server for the server's name
 * (passed to onServerName) and limits; DOWNLOAD then reads GET /ndt7/download, UPLOAD streams random
 * bytes to POST /ndt7/upload, each for at most the server's time and byte limits. Every 250 ms, and once
 * more when the phase ends (so a short test still shows its figures), the bytes moved so far and the time
 * elapsed are reported as a ClientResponse; an upload's last one is the server's own count instead (the
 * bytes it received and the time they took), which also comes back as a Measurement. Each test ends with
 * exactly one onFinished: with the last ClientResponse, or with null and the error (a
 * CancellationException after stopTest). Callbacks run on the test's own thread.
 */
package net.measurementlab.ndt7.android;

import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.models.Measurement;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public abstract class NDTTest {
    public enum TestType { DOWNLOAD, UPLOAD }

    public static final String SERVER_PROPERTY = "ndt7.server";
    public static final String DEFAULT_SERVER = "http://localhost:7070";

    private static final long PROGRESS_INTERVAL_NANOS = TimeUnit.MILLISECONDS.toNanos(250);
    private static final byte[] RANDOM_CHUNK = new byte[64 * 1024];

    static {
        new Random().nextBytes(RANDOM_CHUNK);
    }

    private final OkHttpClient httpClient;
    private Run current;

    /** With a null client the test makes its own. */
    public NDTTest(OkHttpClient httpClient) {
        this.httpClient = httpClient != null ? httpClient
                : new OkHttpClient.Builder().readTimeout(15, TimeUnit.SECONDS).build();
    }

    /** Starts the test on a new thread, stopping any test still running. */
    public void startTest(TestType testType) {
        Run run = new Run(testType, System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).replaceAll("/+$", ""));
        synchronized (this) {
            if (current != null) current.cancel();
            current = run;
        }
        Thread thread = new Thread(run, "ndt7-" + testType.name().toLowerCase());
        thread.setDaemon(true);
        thread.start();
    }

    public void stopTest() {
        synchronized (this) {
            if (current != null) current.cancel();
            current = null;
        }
    }

    public void onDownloadProgress(ClientResponse clientResponse) {
    }

    public void onUploadProgress(ClientResponse clientResponse) {
    }

    /** Not called: a download's server-side count cannot come back over the one-way stream. */
    public void onMeasurementDownloadProgress(Measurement measurement) {
    }

    public void onMeasurementUploadProgress(Measurement measurement) {
    }

    public void onFinished(ClientResponse clientResponse, Throwable error, TestType testType) {
    }

    public void onServerName(String serverName) {
    }

    private final class Run implements Runnable {
        final TestType type;
        final String base;
        volatile boolean cancelled;
        volatile Call call;
        ClientResponse last;

        Run(TestType type, String base) {
            this.type = type;
            this.base = base;
        }

        void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) c.cancel();
        }

        @Override
        public void run() {
            Throwable error = null;
            try {
                JSONObject server;
                try (Response response = execute(new Request.Builder().url(base + "/ndt7/server").build())) {
                    server = new JSONObject(response.body().string());
                }
                onServerName(server.getString("name"));
                long limitNanos = TimeUnit.MILLISECONDS.toNanos(server.getLong("maxMillis"));
                long maxBytes = server.getLong("maxBytes");
                if (type == TestType.DOWNLOAD) download(limitNanos, maxBytes);
                else upload(limitNanos, maxBytes);
            } catch (Throwable e) {
                error = e;
            }
            synchronized (NDTTest.this) {
                if (current == this) current = null;
            }
            if (cancelled) {
                onFinished(null, new CancellationException("Test stopped"), type);
            } else if (error != null) {
                onFinished(null, error, type);
            } else {
                onFinished(last, null, type);
            }
        }

        private Response execute(Request request) throws IOException {
            if (cancelled) throw new CancellationException("Test stopped");
            call = httpClient.newCall(request);
            if (cancelled) call.cancel();
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException(request.url() + ": HTTP " + response.code());
            }
            return response;
        }

        private void download(long limitNanos, long maxBytes) throws IOException {
            long start = System.nanoTime();
            long bytes = 0;
            try (Response response = execute(new Request.Builder().url(base + "/ndt7/download").build())) {
                InputStream in = response.body().byteStream();
                byte[] buffer = new byte[RANDOM_CHUNK.length];
                long nextReport = start + PROGRESS_INTERVAL_NANOS;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes += n;
                    long now = System.nanoTime();
                    if (now >= nextReport) {
                        onDownloadProgress(last = response(bytes, now - start));
                        nextReport = now + PROGRESS_INTERVAL_NANOS;
                    }
                    if (now - start >= limitNanos || bytes >= maxBytes) break;
                }
            }
            onDownloadProgress(last = response(bytes, System.nanoTime() - start));
        }

        private void upload(long limitNanos, long maxBytes) throws Exception {
            long start = System.nanoTime();
            long[] sent = {0};
            RequestBody body = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.get("application/octet-stream");
                }

                @Override
                public boolean isOneShot() {
                    return true;
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    long nextReport = start + PROGRESS_INTERVAL_NANOS;
                    long now = start;
                    while (!cancelled && now - start < limitNanos && sent[0] < maxBytes) {
                        int len = (int) Math.min(RANDOM_CHUNK.length, maxBytes - sent[0]);
                        sink.write(RANDOM_CHUNK, 0, len);
                        sink.flush();
                        sent[0] += len;
                        now = System.nanoTime();
                        if (now >= nextReport) {
                            onUploadProgress(last = response(sent[0], now - start));
                            nextReport = now + PROGRESS_INTERVAL_NANOS;
                        }
                    }
                }
            };
            JSONObject counted;
            try (Response response = execute(new Request.Builder().url(base + "/ndt7/upload").post(body).build())) {
                counted = new JSONObject(response.body().string());
            }
            onUploadProgress(last = new ClientResponse(counted.getLong("numBytes"), counted.getLong("elapsedTime")));
            onMeasurementUploadProgress(new Measurement(counted.getLong("numBytes"), counted.getLong("elapsedTime")));
        }

        private ClientResponse response(long bytes, long nanos) {
            return new ClientResponse(bytes, TimeUnit.NANOSECONDS.toMicros(nanos));
        }
    }
}
