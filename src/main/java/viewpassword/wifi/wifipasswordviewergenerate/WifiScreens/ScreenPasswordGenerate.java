/*
 * Generates random passwords and Wi-Fi style names, copies either to the clipboard, and can open
 * the router's web page at the DHCP gateway address. Four include flags and passwordLength hold
 * the settings. The toggle handlers flip the flags, and the length popup's NameAdapter calls back
 * into onLengthSelected, which sets the length and regenerates at once. buildPassword draws from
 * one fixed charset and throws away characters whose class is switched off. onCreate must wire the
 * listeners before the delayed synthetic clicks, so the screen opens with a name and a password
 * already filled in. A static interstitial ad, loaded in onCreate, is shown when the user leaves
 * by back.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import app.ads.AdsInitializer;

import app.binding.NameItemBinding;
import app.binding.PopupListBinding;
import app.binding.WifiSettingsBinding;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenPasswordGenerate extends AppCompatActivity {
    WifiSettingsBinding binding;
    LinearLayoutManager layoutManager;
    NameAdapter adapter;
    /**
     * Row labels for the length popup, read from R.array.nameList. NameAdapter shares this same
     * list, and its constructor reads the first entry, so the array must not be empty.
     */
    ArrayList names;
    private AdView adView;
    static String logTag = "adsLog";


    /**
     * 94 characters: 26 uppercase, 26 lowercase, 10 digits and 32 symbols. The symbol part is
     * identical to the string that buildPassword tests in its symbol filter, so the two must be
     * changed together.
     */
    String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789~`!@#$%^&*()-_=+[{]}\\" + "|;:'\",<.>/?";

    /**
     * Set to 12 in onCreate and afterwards by onLengthSelected; buildPassword returns exactly this
     * many characters.
     */
    int passwordLength = 0;

    /**
     * Character classes allowed in a password. All start on, and each toggle handler flips exactly
     * one of them.
     */
    boolean includeUppercase = true, includeLowercase = true, includeDigits = true, includeSymbols = true;


    StringBuilder passwordBuilder;

    /**
     * Static, so an ad loaded by one instance can still be shown by another through
     * showInterstitial. Null means no ad is ready. The load and show callbacks change it only
     * through setInterstitialAd.
     */
    private static InterstitialAd interstitialAd;

    static void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }


    /**
     * The router page is only reachable through Wi-Fi: the active network must be Wi-Fi and DHCP
     * must have given a gateway.
     */
    private boolean isOnWifi() {
        NetworkInfo active = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        DhcpInfo dhcp = ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getDhcpInfo();
        // A gateway of 0 means DHCP supplied no gateway address, so there is no router page to
        // open.
        return active != null && active.isConnected() && active.getType() == ConnectivityManager.TYPE_WIFI && dhcp != null && dhcp.gateway != 0;
    }

    private void copyToClipboard(String text) {
        // "Copied text" is only the clip's description. The clip's content is the given text, and
        // it replaces whatever the clipboard held before.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); ClipData clip = ClipData.newPlainText("Copied text", text);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Fifty adjectives and fifty nouns give 2,500 possible names. generateName joins one of each
     * with a space, each picked with a plain Random; for example "Swift" and "Beacon" give "Swift
     * Beacon".
     */
    private final String[] adjectives = {"Speedy", "Secure", "Ultra", "Quantum", "Hyper", "Neo", "Elite", "Mega", "Infinity", "Cyber", "Turbo", "Phantom", "Stealth", "Warp", "Nova", "Blaze", "Funky", "Electric", "Sonic", "Vortex", "Shadow", "Epic", "Chill", "Dragon", "Legendary", "Mystic", "Wacky", "Zebra", "Noodle", "Dizzy", "Clever", "Rapid", "Stormy", "Dynamic", "Fierce", "Jolly", "Luminous", "Swift", "Savvy", "Energetic", "Home", "Office", "Brisk", "Mighty", "Brilliant", "Cunning", "Steady", "Snappy", "Agile", "Radiant"}; private final String[] nouns = {"Net", "Link", "Wave", "Mesh", "Zone", "Connect", "Network", "Hub", "Boost", "Beacon", "Storm", "Horizon", "Matrix", "Fiesta", "Lounge", "Realm", "Portal", "Fusion", "Empire", "Nebula", "Galaxy", "Cloud", "Stream", "Skyline", "Velocity", "Magic", "Power", "Peak", "Bandwidth", "Spectrum", "Signal", "Frequency", "Bitrate", "Modem", "Transmission", "Gateway", "Ethernet", "Node", "Channel", "Ping", "Router", "Hotspot", "Access", "Tower", "Bridge", "Circuit", "Pulse", "Modulation", "Transit", "Relay"}; private final Random random = new Random(); private String generateName() {
        String adjective = adjectives[random.nextInt(adjectives.length)];
        String noun = nouns[random.nextInt(nouns.length)];
        int number = random.nextInt(9999);
        return adjective + " " + noun;
    }

    private AdSize buildAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the screen width from pixels to dp, which the adaptive banner size expects:
        // 1080 px at density 2.625 gives 411.43, truncated to 411 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    PopupWindow popupWindow;
    PopupListBinding popupBinding;

    @SuppressLint("ClickableViewAccessibility")
    private void setupPopup() {
        // Built once in onCreate. The same window and its list binding are reused every time
        // showLengthPopup shows it.
        popupWindow = new PopupWindow(this);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupBinding = PopupListBinding.inflate(getLayoutInflater());
        popupWindow.setContentView(popupBinding.getRoot());


        // Focusable makes the popup take focus and key events while it is shown. The width is 280
        // passed through WifiUtils.dpToPx.
        popupWindow.setFocusable(true);
        popupWindow.setWidth((int) WifiUtils.dpToPx(this, 280));
        popupWindow.setOutsideTouchable(false);
    }

    private void triggerInitialClicks() {
        // performClick runs the listeners set in setClickListeners: backImage regenerates the name
        // and wifiIcon generates a password, so both fields are filled when the screen opens.
        // Before the listeners are set, these calls do nothing.
        binding.backImage.performClick();
        binding.wifiIcon.performClick();
    }

    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onGenerateClick(View view) {
        // With every class off, no drawn character could ever be accepted, so generation is
        // refused with a toast instead.
        if (!includeUppercase && !includeLowercase && !includeDigits && !includeSymbols) {
            WifiUtils.showToast(this, "Select any one condition to generate password", Toast.LENGTH_SHORT, 2);
            return;
        }
        passwordBuilder = new StringBuilder();
        String pass = buildPassword(passwordLength);
        binding.passwordInput.setText(pass);
    }

    private void onCopyPasswordClick(View view) {
        copyToClipboard(binding.passwordInput.getText().toString());
        WifiUtils.showToast(ScreenPasswordGenerate.this, "Password copied", Toast.LENGTH_SHORT, 1);

    }

    private void onCopyPasswordAndOpenRouter(View view) {
        copyToClipboard(binding.passwordInput.getText().toString());
        WifiUtils.showToast(ScreenPasswordGenerate.this, "Password copied", Toast.LENGTH_SHORT, 1);

        // The text is copied either way; the router page is opened only when isOnWifi confirms a
        // Wi-Fi connection with a gateway.
        if (isOnWifi()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            // The gateway is an int holding an IPv4 address. Formatter.formatIpAddress turns it
            // into dotted form, which becomes an http URI opened through ACTION_VIEW by whichever
            // app handles it.
            String routerAddress = Formatter.formatIpAddress(dhcp.gateway);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://" + routerAddress));
            startActivity(intent);

        } else {

            WifiUtils.showToast(ScreenPasswordGenerate.this, "Connect to Wi-Fi to open router settings", Toast.LENGTH_SHORT, 2);

        }
    }

    private void showLengthPopup(View view) {
        // Shows the popup below the tapped view, shifted up by 20. showAsDropDown takes its
        // offsets in pixels, not dp.
        popupWindow.showAsDropDown(view, 0, -(20));
    }

    private void toggleUppercase(View view) {
        // The icon is chosen from the value before the flip: with includeUppercase true, the icon
        // becomes unchecked and the flag becomes false. The other three toggles follow the same
        // pattern.
        binding.shareIcon.setImageResource(includeUppercase ? R.drawable.unchecked : R.drawable.checked);
        includeUppercase = !includeUppercase;
    }

    private void toggleLowercase(View view) {
        binding.signalIcon.setImageResource(includeLowercase ? R.drawable.unchecked : R.drawable.checked);
        includeLowercase = !includeLowercase;
    }

    private void toggleDigits(View view) {
        binding.lockIcon.setImageResource(includeDigits ? R.drawable.unchecked : R.drawable.checked);
        includeDigits = !includeDigits;
    }

    private void toggleSymbols(View view) {
        binding.copyIcon.setImageResource(includeSymbols ? R.drawable.unchecked : R.drawable.checked);
        includeSymbols = !includeSymbols;
    }

    private void onRegenerateNameClick(View view) {
        binding.ssidInput.setText(generateName());
    }

    private void onCopyNameClick(View view) {
        copyToClipboard(binding.ssidInput.getText().toString());
        WifiUtils.showToast(ScreenPasswordGenerate.this, "Name copied", Toast.LENGTH_SHORT, 1);
    }

    private void onCopyNameAndOpenRouter(View view) {
        // Same flow as onCopyPasswordAndOpenRouter, but with the name field.
        copyToClipboard(binding.ssidInput.getText().toString());
        WifiUtils.showToast(ScreenPasswordGenerate.this, "Name copied", Toast.LENGTH_SHORT, 1);
        if (isOnWifi()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            String routerAddress = Formatter.formatIpAddress(dhcp.gateway);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("http://" + routerAddress));
            startActivity(intent);

        } else {
            WifiUtils.showToast(ScreenPasswordGenerate.this, "Connect to Wi-Fi to open router settings", Toast.LENGTH_SHORT, 2);

        }

    }

    private void loadBanner() {
        // Called only from onCreate's connected branch, after adView has been created and added to
        // its container.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Create an ad size and pass it to the AdView.
        AdSize adSize = buildAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }



    /**
     * Loads the interstitial asynchronously. The callback stores the ad in the shared static
     * field, or clears the field on failure so that showInterstitial does nothing.
     */
    public static void loadInterstitial(Activity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, activity.getString(R.string.interstitialAdUnitId), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                setInterstitialAd(ad);
                Log.i(logTag, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                setInterstitialAd(null);
                Log.i(logTag, loadAdError.getMessage());
            }
        });
    }


    private void setClickListeners() {
        // Wires each view to its handler. The view names do not state their roles, so go by the
        // handler: shareIcon, signalIcon, lockIcon and copyIcon toggle uppercase, lowercase,
        // digits and symbols; backImage regenerates the name; wifiIcon generates a password;
        // actionsLayout opens the length popup.
        binding.includedInfo.backButton.setOnClickListener(this::onBackClicked);
        binding.actionsLayout.setOnClickListener(this::showLengthPopup);
        binding.shareIcon.setOnClickListener(this::toggleUppercase);
        binding.signalIcon.setOnClickListener(this::toggleLowercase);
        binding.lockIcon.setOnClickListener(this::toggleDigits);
        binding.copyIcon.setOnClickListener(this::toggleSymbols);
        binding.backImage.setOnClickListener(this::onRegenerateNameClick);
        binding.editIcon.setOnClickListener(this::onCopyNameClick);
        binding.moreIcon.setOnClickListener(this::onCopyNameAndOpenRouter);
        binding.wifiIcon.setOnClickListener(this::onGenerateClick);
        binding.deleteIcon.setOnClickListener(this::onCopyPasswordClick);
        binding.refreshIcon.setOnClickListener(this::onCopyPasswordAndOpenRouter);
    }

    public static void showInterstitial(Activity activity) {
        // Does nothing when no ad is ready. Once the ad has shown, the field is cleared so the
        // same ad is not shown a second time; a new ad is loaded only by a later onCreate.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    setInterstitialAd(null);
                    Log.i(logTag, "onAdShowedFullScreen");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    Log.i(logTag, adError.getMessage());
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.i(logTag, "onAdDismissed");

                }
            });
        }
    }

    /**
     * Rejection sampling: each draw is uniform over the full charset, and a character from a
     * switched-off class is discarded and redrawn, so the result stays uniform over the allowed
     * characters. With digits only, 10 of 94 draws are accepted, about 9.4 draws per kept
     * character. At least one class must be on, which both callers check first. A length of 0 or
     * less returns an empty string.
     */
    public String buildPassword(int length) {
        StringBuilder password = new StringBuilder();
        // A fresh SecureRandom on each call, unlike the plain Random used for names.
        SecureRandom random = new SecureRandom();

        while (password.length() < length) {
            int randomIndex = random.nextInt(charset.length());
            String selectedChar = String.valueOf(charset.charAt(randomIndex));

            if (!includeLowercase && "abcdefghijklmnopqrstuvwxyz".contains(selectedChar)) continue;
            if (!includeUppercase && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".contains(selectedChar)) continue;
            if (!includeDigits && "0123456789".contains(selectedChar)) continue;
            if (!includeSymbols && "~`!@#$%^&*()-_=+[{]}\\|;:'\",<.>/?".contains(selectedChar)) continue;

            password.append(selectedChar);
        }

        return password.toString();
    }

    /**
     * Called from NameAdapter when a row is tapped. The row text becomes the label, and the row
     * position picks the length. A position above 7 keeps the previous length. A new password is
     * generated straight away with the current class settings, unless every class is off.
     */
    public void onLengthSelected(String value, int position) {
        popupWindow.dismiss();
        binding.titleText.setText(value);
        // Row positions map to lengths in the order the cases list them, not in increasing order:
        // position 2 gives 18, position 4 gives 16. The row labels come from R.array.nameList, so
        // the labels and this table must agree.
        switch (position) {
            case 0:
                passwordLength = 12;
                break;

            case 1:
                passwordLength = 14;
                break;
            case 2:
                passwordLength = 18;
                break;
            case 3:
                passwordLength = 22;
                break;
            case 4:
                passwordLength = 16;
                break;
            case 5:
                passwordLength = 20;
                break;
            case 6:
                passwordLength = 24;
                break;
            case 7:
                passwordLength = 28;
                break;
        }

        // As on the generate button: with every class off, buildPassword would never finish.
        if (!includeUppercase && !includeLowercase && !includeDigits && !includeSymbols) {
            WifiUtils.showToast(this, "Select any one condition to generate password", Toast.LENGTH_SHORT, 2);
            return;
        }
        passwordBuilder = new StringBuilder();
        String pass = buildPassword(passwordLength);
        binding.passwordInput.setText(pass);
    }

    /**
     * Back, whether from the system or from backButton through onBackClicked, shows a ready
     * interstitial and then finishes with a fade.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {

            showInterstitial(ScreenPasswordGenerate.this);
            finish();
            TransitionUtils.applyFadeTransition(ScreenPasswordGenerate.this); // Apply fade transition on back
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WifiSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        AdsInitializer.initialize(this, "");

        // Ads are set up only when there is a network. Otherwise the ad header is hidden and
        // adView stays null, which is consistent because loadBanner is called only in this branch.
        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.headerLayout.setVisibility(View.VISIBLE);

            loadInterstitial(this);
            // Create a new ad view.
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bannerAdUnitId));
            binding.adContainer.addView(adView);
            loadBanner();

        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }


        getOnBackPressedDispatcher().addCallback(backCallback);


        binding.includedInfo.backButton.setVisibility(View.VISIBLE);

        binding.includedInfo.titleText.setText("Password/Name Generator");


        setupPopup();

        // Copied into a mutable ArrayList before it is shared with the adapter.
        names = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.nameList)));

        adapter = new NameAdapter(this, names);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        popupBinding.recyclerView.setLayoutManager(layoutManager);
        popupBinding.recyclerView.setAdapter(adapter);


        // 12 matches popup position 0, the row the adapter highlights first.
        passwordLength = 12;
        passwordBuilder = new StringBuilder();

        setClickListeners();
        // Posted 100 ms later on the main thread's looper, after the listeners are set, so the
        // synthetic clicks reach them.
        new Handler().postDelayed(() -> {
            triggerInitialClicks();
        }, 100);
    }


    /**
     * An inner, non-static class, so a row tap can call the activity's onLengthSelected directly.
     * Each row shows one length label, and the selected one is drawn in R.color.selectedText.
     */
    public class NameAdapter extends RecyclerView.Adapter<NameAdapter.ViewHolder> {
        ArrayList names;
        Context context;
        String selectedName;

        public NameAdapter(Context ctx, ArrayList names) {
            this.context = ctx;
            this.names = names;
            // Starts with the first label selected, matching the initial length of 12. An empty
            // list throws IndexOutOfBoundsException here.
            selectedName = (String) names.get(0);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(NameItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        public void bindName(ViewHolder holder, int position) {
            final String n = (String) names.get(position);
            holder.binding.label.setText(n);

            // The selection is compared by text, so duplicate labels would both be highlighted.
            holder.binding.label.setTextColor(ResourcesCompat.getColor(context.getResources(), (selectedName.equals(n)) ? R.color.selectedText : R.color.defaultText, context.getTheme()));
            // The listener captures this row's text and position and hands them to selectName.
            holder.binding.getRoot().setOnClickListener(v -> selectName(n, position, v));
        }

        private void selectName(String n, int position, View v) {
            selectedName = n;

            notifyItemChanged(position);
            // Rebinding every row clears the old highlight, whose position is not stored anywhere.
            notifyItemRangeChanged(0, getItemCount());
            // Passes the label and position to the activity, which dismisses the popup, sets the
            // length and regenerates.
            onLengthSelected(n, position);
        }

        @Override
        public void onBindViewHolder(@NonNull NameAdapter.ViewHolder holder, int position) {
            bindName(holder, position);
        }


        @Override
        public int getItemCount() {
            return names.size();
        }


        public static class ViewHolder extends RecyclerView.ViewHolder {

            NameItemBinding binding;

            public ViewHolder(NameItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }


}
