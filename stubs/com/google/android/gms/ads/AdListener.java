// Stand-in for the Google Mobile Ads SDK's AdListener: no ad is ever served, so only
// onAdFailedToLoad is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
