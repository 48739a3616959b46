// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: no ad is ever served, so
// nothing full screen is shown and none of these is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
