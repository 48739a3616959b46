package data;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import app.wifi.RawResourceReader;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Reads the vendor list in raw/vendors.txt: one MAC prefix (OUI) a line, as
 * "prefix TAB vendor TAB company". Lines starting with # are comments, and an empty company means the
 * company of that prefix is not known.
 */
public class VendorDataLoader {
    private final Map<String, List<String>> vendorMacs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, String> companyByOui = new HashMap<>();

    public VendorDataLoader(Resources resources) {
        String text = RawResourceReader.readRawText(resources, R.raw.vendors);
        for (String line : text.split("\r?\n")) {
            if (line.trim().isEmpty() || line.startsWith("#"))
                continue;
            String[] fields = line.split("\t", -1);
            String prefix = toPrefix(fields[0]);
            if (prefix == null || fields.length < 2 || fields[1].trim().isEmpty())
                continue;
            List<String> macs = vendorMacs.get(fields[1].trim());
            if (macs == null) {
                macs = new ArrayList<>();
                vendorMacs.put(fields[1].trim(), macs);
            }
            macs.add(prefix);
            if (fields.length > 2 && !fields[2].trim().isEmpty())
                companyByOui.put(prefix.replace(":", ""), fields[2].trim());
        }
    }

    /**
     * Vendor name to its MAC prefixes ("00:1A:2B"), sorted by vendor name.
     */
    public Map<String, List<String>> getVendorMacs() {
        return vendorMacs;
    }

    /**
     * Company name by OUI without colons ("001A2B").
     */
    public Map<String, String> getCompanyByOui() {
        return companyByOui;
    }

    /**
     * "001a2b", "00-1A-2B" or "00:1A:2B" give "00:1A:2B". Anything but six hex digits gives null.
     */
    public static String toPrefix(String text) {
        String hex = text.replaceAll("[:\\-.\\s]", "").toUpperCase(Locale.ROOT);
        if (!hex.matches("[0-9A-F]{6}"))
            return null;
        return hex.substring(0, 2) + ":" + hex.substring(2, 4) + ":" + hex.substring(4, 6);
    }
}
