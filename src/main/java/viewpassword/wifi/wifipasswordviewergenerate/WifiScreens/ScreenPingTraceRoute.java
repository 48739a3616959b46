/*
 * Runs the system ping command on a background executor and shows the parsed replies, or builds a
 * traceroute by pinging with TTL 1, 2, 3 and upward. A click handler checks the address,
 * resetExecutor replaces any running job, and doPing or doTraceroute calls runCommand, turns the
 * output lines into HistoryEntry rows and posts them to showResults on the main thread.
 * showResults copies the rows into the results list that ResultAdapter shares, and for ping output
 * also shows the average time. A non-cancelable dialog holds help text behind the info button.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wifi.HistoryEntry;
import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import app.ads.AdsInitializer;

import app.binding.ImageTextRowBinding;
import app.binding.ResultRowBinding;
import app.binding.WifiListBinding;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenPingTraceRoute extends AppCompatActivity {
    WifiListBinding binding;



    /**
     * Shared with ResultAdapter. Only showResults changes it, on the main thread, before calling
     * notifyDataSetChanged.
     */
    private List results;
    private ResultAdapter adapter;
    /**
     * A single-thread executor, replaced by resetExecutor on each run and shut down in onDestroy.
     */
    private ExecutorService executor;


    ImageTextRowBinding infoBinding;
    Dialog infoDialog;


    /**
     * Runtime.exec splits the command on whitespace and runs it without a shell. Only standard
     * output is read. Any failure becomes a single "Error: ..." line and does not throw; an interrupt
     * stays set on the thread for the caller to see. The call blocks until the process ends, so it
     * must run off the main thread.
     */
    private List runCommand(String command) {
        List output = new ArrayList();
        try {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                output.add(line);
            }

            reader.close();
            // Waiting only after standard output has been fully read keeps the child process from
            // blocking on a full output pipe.
            process.waitFor();
        } catch (Exception e) {
            // An interrupt here comes from shutdownNow. Restoring the flag lets doPing and
            // doTraceroute see it and post nothing.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            output.add("Error: " + e.getMessage());
        }
        return output;
    }

    private void startPing(String url) {
        // Shuts down the previous run first, so only the newest run's result reaches the screen.
        resetExecutor();
        // The status text hides the list until the results arrive.
        showStatus("Running ping...");
        executor.execute(() -> doPing(url));
    }

    private void startTraceroute(String url) {
        resetExecutor();
        showStatus("Running traceroute...");
        executor.execute(() -> doTraceroute(url));
    }

    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    private void setupInfoDialog() {
        infoBinding = ImageTextRowBinding.inflate(getLayoutInflater());
        infoDialog = new Dialog(this);
        infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back and outside taps leave the dialog open; only tapping the icon
        // closes it.
        infoDialog.setCancelable(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) WifiUtils.dpToPx(this, 320), LinearLayout.LayoutParams.WRAP_CONTENT);

        infoDialog.setContentView(infoBinding.getRoot(), layoutParams);
        // The window is also sized to 320 dp through WifiUtils.dpToPx, with a transparent
        // background and a 0.98 dim over the screen behind it.
        infoDialog.getWindow().setLayout((int) WifiUtils.dpToPx(this, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        infoDialog.getWindow().setDimAmount(0.98f);

        infoBinding.icon.setOnClickListener(this::dismissInfoDialog);
    }

    private void showPingResults(List ping) {
        showResults(ping);
    }

    private void doPing(String url) {

        // -c 4 sends four echo requests and then exits, which lets runCommand return.
        List<String> pingOutput = runCommand("ping -c 4 " + url);

        List list = new ArrayList();
        for (String output : pingOutput) {
            // Only reply lines are kept; headers, statistics and error lines are skipped. For "64
            // bytes from H: icmp_seq=1 ttl=117 time=12.3 ms", host is the text between "from " and
            // the first colon, "H", and time is everything after "time=", "12.3 ms".
            if (output.contains("bytes from")) {

                String host = output.substring(output.indexOf("from") + 5, output.indexOf(":"));

                String time = output.substring(output.indexOf("time=") + 5);

                list.add(new HistoryEntry(host, time));
            }
        }

        // A placeholder row keeps the list non-empty, which showResults relies on when it reads
        // the first entry. Its value is not numeric, so no average is shown.
        if (list.isEmpty()) {
            list.add(new HistoryEntry("No response", "Ping failed"));
        }

        // A run replaced by a newer one (its executor shut down) shows nothing.
        if (!Thread.currentThread().isInterrupted()) {
            runOnUiThread(() -> showPingResults(list));
        }
    }

    private void showTraceResults(List traceroute) {
        showResults(traceroute);
    }

    /**
     * Sends one ping per TTL from 1 to 30. A line containing "bytes from" is the destination's
     * reply, and a "From ... Time to live exceeded" line names the router at that hop; without
     * either the hop is recorded as a timeout. The loop stops when the run is interrupted.
     */
    private void doTraceroute(String url) {
        List hops = new ArrayList<>();
        try {


            // Only the destination sends an echo reply; routers on the way answer "Time to live exceeded".
            for (int ttl = 1; ttl <= 30 && !Thread.currentThread().isInterrupted(); ttl++) {
                // -c 1 sends a single probe and -t sets its TTL, so the probe expires at hop ttl
                // unless it reaches the host first.
                List<String> pingResult = runCommand("ping -c 1 -t " + ttl + " " + url);

                boolean success = false;
                String ip = "Unknown";
                String time = "N/A";

                for (String line : pingResult) {
                    if (line.contains("bytes from")) {
                        success = true;
                        ip = line.substring(line.indexOf("from") + 5, line.indexOf(":"));
                        time = line.substring(line.indexOf("time=") + 5);
                        break;
                    }
                    // A router's answer, as ping prints it: "From 10.0.0.1 icmp_seq=1 Time to live
                    // exceeded", or "From 10.0.0.1: icmp_seq=1 ..." (no time is given).
                    if (line.startsWith("From ") && line.contains("Time to live exceeded")) {
                        // Cutting at " icmp_seq" leaves a trailing colon in the second form, which
                        // the regex removes. A line without " icmp_seq" makes substring throw, and
                        // that ends the trace in the catch block.
                        ip = line.substring(5, line.indexOf(" icmp_seq")).replaceAll(":$", "");
                    }
                }

                // ip stays "Unknown" when neither a reply nor a router line appeared, for example
                // when a router on the path does not answer.
                if (ip.equals("Unknown")) {
                    hops.add(new HistoryEntry(ttl, "* * *", "Request Timed Out"));
                } else {
                    hops.add(new HistoryEntry(ttl, ip, time));
                }

                // Stop if we reached the destination
                if (success) {
                    break;
                }
            }

            // Empty only if the loop never ran, that is, if the thread was already interrupted.
            if (hops.isEmpty()) {
                hops.add(new HistoryEntry(0, "No Response", "Traceroute failed"));
            }
        } catch (Exception e) {
            // Hops gathered before the exception are kept, followed by an Error row with id 0.
            hops.add(new HistoryEntry(0, "Error", e.getMessage()));
        }


        // Results are posted back because the views may only be touched on the main thread. A run
        // replaced by a newer one shows nothing.
        if (!Thread.currentThread().isInterrupted()) {
            runOnUiThread(() -> showTraceResults(hops));
        }
    }


    private void dismissInfoDialog(View view) {
        infoDialog.dismiss();
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onInfoClick(View view) {
        showInfoText();
    }

    private void onPingClick(View view) {
        binding.titleText.setVisibility(View.GONE);
        String url = binding.searchInput.getText().toString().trim();
        // The address is passed to ping as a single argument, so options and extra words are refused
        if (!url.isEmpty() && !url.startsWith("-") && !url.matches("(?s).*\\s.*")) {
            startPing(url);
        } else {
            showStatus("Please enter a valid address.");
        }
    }

    private void onTraceClick(View view) {
        binding.titleText.setVisibility(View.GONE);
        String url = binding.searchInput.getText().toString().trim();
        // Same address check as onPingClick.
        if (!url.isEmpty() && !url.startsWith("-") && !url.matches("(?s).*\\s.*")) {
            startTraceroute(url);
        } else {
            showStatus("Please enter a valid address.");
        }
    }

    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenPingTraceRoute.this); // Apply fade transition on back
        }
    };

    private AdView adView;

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // Create an ad size and pass it to the AdView.
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void resetExecutor() {
        if (executor != null && !executor.isShutdown()) {
            // shutdownNow interrupts the running task; a task blocked in process.waitFor then ends
            // through runCommand's catch block. The new executor is created in every case, so a
            // new run can start while the old process is still finishing.
            executor.shutdownNow();
        }
        executor = Executors.newSingleThreadExecutor();
    }

    @SuppressLint("SetTextI18n")
    private void showInfoText() {
        infoBinding.label.setText(



                "🔹 What is Ping?\n" + "Ping is used to check if a device or server is reachable and how fast the connection is.\n\n" + "✅ Example: When you visit 'google.com', your device first sends a ping to check if the website is online.\n\n" + "📌 Real-Time Example:\nIf you’re playing an online game, a low ping means smooth gameplay, while a high ping causes lag.\n\n" + "🔹 What is Traceroute?\n" + "Traceroute shows the path your data takes from your device to a website and identifies slow or broken links.\n\n" + "✅ Example: If 'youtube.com' is loading slowly, traceroute helps find where the delay is happening.\n\n" + "📌 Real-Time Example:\nImagine sending a package from New York to Los Angeles. If the package gets delayed, traceroute helps track where it got stuck!");

        infoDialog.show();
    }

    private void showStatus(String text) {
        binding.emptyText.setText(text);
        binding.emptyText.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Runs on the main thread. The list must contain at least one entry, which doPing and
     * doTraceroute always ensure.
     */
    private void showResults(List list) {
        binding.emptyText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        results.clear();
        results.addAll(list);

        // When the first row reports isIdMissing, the rows are treated as ping rows and averaged.
        // Traceroute rows carry hop numbers, so for them the title is hidden.
        if (((HistoryEntry) list.get(0)).isIdMissing()) {
            float sum = 0;

            try {
                for (int i = 0; i < results.size(); i++) {

                    // "12.3 ms" becomes 12.3. Times of 12, 14, 10 and 16 sum to 52 and are shown
                    // as "Average ping time : 13.00 ms". A non-numeric value such as "Ping failed"
                    // throws, and the title is hidden.
                    sum += Float.parseFloat(((HistoryEntry) results.get(i)).getValue().replace("ms", "").trim());

                }

                float avg = sum / results.size();


                if (results.isEmpty()) {
                    avg = 0;
                }


                binding.titleText.setVisibility(View.VISIBLE);
                binding.titleText.setText("Average ping time : " + String.format("%.2f", avg) + " ms");

            } catch (Exception e) {
                binding.titleText.setVisibility(View.GONE);
            }

        } else {
            binding.titleText.setVisibility(View.GONE);

        }

        // A full refresh, because the whole list was replaced.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WifiListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        AdsInitializer.initialize(this, "");

        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bannerAdUnitId));
            binding.adContainer.addView(adView);
            loadBanner();

        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(backCallback);


        binding.includedInfo.backButton.setVisibility(View.VISIBLE);
        binding.includedInfo.infoButton.setVisibility(View.VISIBLE);

        binding.includedInfo.titleText.setText("Ping & TraceRoute");

        binding.includedInfo.backButton.setOnClickListener(this::onBackClicked);
        binding.includedInfo.infoButton.setOnClickListener(this::onInfoClick);
        // Created here for the first run; resetExecutor replaces it on each later run.
        executor = Executors.newSingleThreadExecutor();

        results = new ArrayList();
        adapter = new ResultAdapter(results);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);


        setupInfoDialog();

        binding.iconLeft.setOnClickListener(this::onPingClick);
        binding.iconRight.setOnClickListener(this::onTraceClick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts any run still in progress; a run that sees the flag before posting shows
        // nothing.
        executor.shutdownNow();
    }




    /**
     * Static, and it holds the activity's results list itself, so the changes made by showResults
     * appear after the next notify.
     */
    private static class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
        private final List items;

        ResultAdapter(List items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ResultRowBinding binding = ResultRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ResultViewHolder(binding);
        }

        @SuppressLint("SetTextI18n")
        public void bindResult(ResultViewHolder holder, int position) {
            HistoryEntry entry = (HistoryEntry) items.get(position);

            // Ping rows hide the hop column; traceroute rows show their hop number.
            if (entry.isIdMissing()) {
                holder.binding.hopContainer.setVisibility(View.GONE);
            } else {
                holder.binding.hopContainer.setVisibility(View.VISIBLE);
                // Concatenating with "" makes a String. setText with a bare int would be taken as
                // a string resource id.
                holder.binding.hopNumber.setText(entry.getId() + "");
            }

            holder.binding.hostText.setText(entry.getLabel());
            holder.binding.timeText.setText(entry.getValue());
        }

        @Override
        public void onBindViewHolder(@NonNull ResultViewHolder holder, int position) {
            bindResult(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }




        static class ResultViewHolder extends RecyclerView.ViewHolder {
            private final ResultRowBinding binding;

            ResultViewHolder(ResultRowBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }


        }
    }
}
