/*
 * Stand-in for the HeyZap SDK's interstitial, which is not rebuilt here: it shows nothing and logs
 * each display under the tag "HeyzapAds". A display before HeyzapAds.start is refused.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

    public static void display(Activity activity) {
        if (!HeyzapAds.started) {
            Log.w(HeyzapAds.TAG, "display refused: the SDK is not started");
            return;
        }
        Log.i(HeyzapAds.TAG, "display interstitial on " + activity.getClass().getSimpleName());
    }
}
