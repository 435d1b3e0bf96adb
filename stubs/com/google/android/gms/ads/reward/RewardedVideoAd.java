// Stand-in for Google Mobile Ads (not served here): the type only.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
