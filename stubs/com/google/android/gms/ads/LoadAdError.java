// Stand-in for the Google Mobile Ads SDK's LoadAdError: no ad is ever served, so every load ends
// with one of these.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
