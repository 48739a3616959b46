/*
 * Vendor search screen that lists vendors with their MAC prefixes and a company name, and filters
 * the list as the user types. VendorDataLoader supplies a vendor-to-MAC map and an OUI-to-company
 * map; the adapter keeps the full vendor list in the map's key order, plus a filtered list that is
 * actually displayed. Each keystroke shows a progress bar and restarts a 300 ms timer on the main
 * thread. When the timer fires, filtering runs on a single background thread and the result is
 * posted back to the main thread to replace the shown list. A fast scroller shows a one-character
 * section label taken from the company name. onDestroy cancels any pending filter and shuts down
 * the executor.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdsInitializer;

import app.binding.ConnectionPanelBinding;

import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import support.Strings;

import data.VendorDataLoader;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;
import me.zhanghai.android.fastscroll.PopupTextProvider;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenVendors extends AppCompatActivity {

    ConnectionPanelBinding binding;
    VendorAdapter adapter;
    /**
     * Replaced in onCreate by the loader's map; its key order sets the adapter's unfiltered vendor
     * order.
     */
    Map<String, List<String>> vendorToMacs;
    /**
     * Keys are MAC prefixes with colons removed, matching the lookup form used in bindItem and
     * getSectionName.
     */
    Map<String, String> ouiToCompany;

    /**
     * Enabled from the start, so every back press, including the toolbar button through
     * onBackClick, finishes the screen with the fade transition.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenVendors.this);
        }
    };

    private AdView adView;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Same pixel-to-dp conversion as other screens; for example, 1440 px at density 3.5 gives
        // 411.4, which truncates to 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void onBackClick(View v){
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void loadBannerAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ConnectionPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsInitializer.initialize(this,"");


        // With no connection, adView is never created and no ad is loaded; only the container is
        // hidden.
        boolean networkAvailable = WifiUtils.isWifiOrMobileConnected(this);

        if(networkAvailable) {

            binding.relativeContainer.setVisibility(View.VISIBLE);

            adView = new AdView(this);

            adView.setAdUnitId(getString(R.string.bannerAdUnitId));
            binding.frameContainer.addView(adView);

            loadBannerAd();

        }
        else {
            binding.relativeContainer.setVisibility(View.GONE);
        }

        vendorToMacs = new TreeMap<>();
        ouiToCompany = new TreeMap<>();


        getOnBackPressedDispatcher().addCallback(backCallback);


        binding.itemInfo.backButton.setVisibility(View.VISIBLE);
        binding.itemInfo.titleText.setText("Vendor Search");

        binding.itemInfo.backButton.setOnClickListener(v -> onBackClick(v));

        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            // The progress bar appears on every keystroke and is hidden again only in
            // showFilteredResults, after the debounced filter finishes.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                binding.progressBar.setVisibility(View.VISIBLE);
                String query = charSequence.toString();
                adapter.onFilterTextChanged(query);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });


        VendorDataLoader vendorDataLoader = new VendorDataLoader(getResources());

        vendorToMacs = vendorDataLoader.getVendorMacs();
        ouiToCompany = vendorDataLoader.getCompanyByOui();

        // Built after both maps are loaded; the text watcher reads this field, so it must be set
        // before the user can type.
        adapter = new VendorAdapter(vendorToMacs, ouiToCompany);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // The scrollbar stays visible all the time, and its popup label for each position comes
        // from getSectionName.
        FastScrollerBuilder fastScroller = new FastScrollerBuilder(binding.recyclerView);
        fastScroller.disableScrollbarAutoHide();

        fastScroller.useMd2Style()
                .setPopupTextProvider(new PopupTextProvider() {
                    @Override
                    public CharSequence getPopupText(@NonNull View sectionView, int position) {
                        return adapter.getSectionName(position);
                    }
                })
                .build();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A filter still waiting would otherwise be handed to the stopped executor.
        adapter.handler.removeCallbacksAndMessages(null);
        // Stops new filter tasks from starting; a filter that is already running can still finish.
        adapter.executor.shutdown();
    }

    public class VendorAdapter extends RecyclerView.Adapter<VendorAdapter.VendorViewHolder> {

        /**
         * Holds every vendor name and never changes after construction; each filter starts from
         * this list.
         */
        private final List<String> vendorNames;
        private final Map<String, List<String>> macsByVendor;
        private final Map<String, String> companyByOui;
        /**
         * The list actually displayed; it is changed only on the main thread, in
         * showFilteredResults.
         */
        private final List<String> filteredVendors;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * The latest query text; filterVendors reads whatever value this holds when it runs.
         */
        private String filterText = "";
        private Runnable pendingFilter;

        public VendorAdapter(Map<String, List<String>> macsByVendor, Map<String, String> companyByOui) {
            this.macsByVendor = macsByVendor;
            this.companyByOui = companyByOui;
            this.vendorNames = new ArrayList<>(macsByVendor.keySet());
            this.filteredVendors = new ArrayList<>(vendorNames);
        }

        @NonNull
        @Override
        public VendorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vendor, parent, false);
            return new VendorViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VendorViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return filteredVendors.size();
        }

        /**
         * Debounces typing. Each call cancels the waiting runnable and posts a new one 300 ms
         * later, so keystrokes typed less than 300 ms apart trigger a single filter that uses the
         * last text.
         */
        public void onFilterTextChanged(String text) {
            filterText = text;
            handler.removeCallbacks(pendingFilter);
            pendingFilter = () -> runFilterAsync();
            handler.postDelayed(pendingFilter, 300);
        }

        /**
         * A single-thread executor runs the filters one at a time, in the order they were
         * submitted.
         */
        private void runFilterAsync() {
            executor.execute(this::filterVendors);
        }

        /**
         * The query is trimmed and uppercased in the default locale; an empty query brings back
         * every vendor. Otherwise a vendor matches if its uppercased name contains the query, or
         * if any of its MACs, with colons removed but case unchanged, contains it. For example,
         * "1a2b" becomes "1A2B" and matches "00:1A:2B" through "001A2B", while "00:1A" can only
         * match a vendor name, because the MACs no longer have colons.
         */
        private void filterVendors() {
            List<String> result = new ArrayList<>();
            String query = filterText.trim().toUpperCase(Locale.getDefault());

            if (TextUtils.isEmpty(query)) {
                result.addAll(vendorNames);
            } else {
                for (String vendor : vendorNames) {
                    List<String> macs = macsByVendor.get(vendor);
                    if (vendor.toUpperCase(Locale.getDefault()).contains(query) ||
                            macs != null && macs.stream().anyMatch(mac -> mac.replaceAll(":", "").contains(query))) {
                        result.add(vendor);
                    }
                }
            }

            // Posted to the main thread because filteredVendors and the views may only be changed
            // there.
            handler.post(() -> showFilteredResults(result));
        }

        /**
         * Shows titleText only when nothing matches, hides the progress bar, swaps in the new
         * contents and refreshes the whole list.
         */
        private void showFilteredResults(List<String> filtered) {
            filteredVendors.clear();
            if (filtered.isEmpty()) {
                    binding.titleText.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
            binding.progressBar.setVisibility(View.GONE);
            filteredVendors.addAll(filtered);
            notifyDataSetChanged();
        }

        public static class VendorViewHolder extends RecyclerView.ViewHolder {
            TextView macListText, companyNameText;

            public VendorViewHolder(@NonNull View itemView) {
                super(itemView);
                companyNameText = itemView.findViewById(R.id.company_name_text);
                macListText = itemView.findViewById(R.id.mac_list_text);
            }
        }

        /**
         * Joins all of the vendor's MACs with ", ". The company is looked up using only the first
         * MAC, with colons removed, so "00:1A:2B" looks up "001A2B". When the vendor has no MAC
         * list, fixed fallback texts are shown instead.
         */
        public void bindItem(VendorViewHolder holder, int position){
            String vendor = filteredVendors.get(position);
            List<String> macs = macsByVendor.get(vendor);

            if (macs != null) {
                String macListString = String.join(", ", macs);
                holder.macListText.setText(macListString);
            } else {
                holder.macListText.setText("No MACs available");
            }

            if (macs != null && !macs.isEmpty()) {
                String prefix = macs.get(0).replaceAll(":", "");
                String companyName = companyByOui.get(prefix);
                holder.companyNameText.setText(Strings.orDefault(companyName, "Company not found"));
            } else {
                holder.companyNameText.setText("Company not found");
            }

        }

        /**
         * Returns the first character of the company name found for the vendor's first MAC, so a
         * company named "Acme" labels its rows "A". An out-of-range position, a vendor with no
         * MACs, or a missing or empty company name each give "#".
         */
        public String getSectionName(int position) {
            if (position >= 0 && position < filteredVendors.size()) {
                String vendor = filteredVendors.get(position);
                List<String> macs = macsByVendor.get(vendor);
                if (macs != null && !macs.isEmpty()) {
                    String prefix = macs.get(0).replaceAll(":", "");
                    String companyName = companyByOui.get(prefix);
                    // Vendors without a known company fall back to "#"
                    if (companyName != null && !companyName.isEmpty()) {
                        return Strings.orDefault(String.valueOf(companyName.charAt(0)), "#");
                    }
                }
            }
            return "#";
        }

    }

}
