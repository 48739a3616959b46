// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback: no ad is ever served, so
// only onAdFailedToLoad is ever called.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
