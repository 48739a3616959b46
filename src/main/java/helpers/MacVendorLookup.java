package helpers;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import data.VendorDataLoader;

/**
 * Names the maker of a network card from the first three bytes (the OUI) of its MAC address, using
 * the same vendor list as the vendor search.
 */
public class MacVendorLookup {
    private final Map<String, String> vendorByOui = new HashMap<>();

    public MacVendorLookup(Context context) {
        Map<String, List<String>> vendorMacs = new VendorDataLoader(context.getResources()).getVendorMacs();
        for (Map.Entry<String, List<String>> entry : vendorMacs.entrySet()) {
            for (String prefix : entry.getValue())
                vendorByOui.put(prefix.replace(":", ""), entry.getKey());
        }
    }

    /**
     * Gives the vendor name for a MAC such as "b8:27:eb:12:34:56", or null for an unknown OUI or a
     * malformed address.
     */
    public String lookup(String mac) {
        if (mac == null)
            return null;
        String hex = mac.replaceAll("[:\\-.\\s]", "").toUpperCase(Locale.ROOT);
        if (hex.length() < 6 || !hex.substring(0, 6).matches("[0-9A-F]{6}"))
            return null;
        return vendorByOui.get(hex.substring(0, 6));
    }
}
