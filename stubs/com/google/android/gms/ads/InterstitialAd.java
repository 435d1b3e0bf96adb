// Stand-in for Google Mobile Ads (not served here): no network; loadAd marks the ad loaded and
// show() writes a log line naming its ad unit.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only logs; the real one shows the ad.
     */
    public void show() {
        Log.i("InterstitialAd", "show " + adUnitId);
    }
}
