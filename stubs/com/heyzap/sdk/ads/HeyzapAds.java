/*
 * Stand-in for the HeyZap ad SDK, which is not rebuilt here: no network, no ads. It logs each call
 * under the tag "HeyzapAds" with android.util.Log, so that a run can see what the app asked of it.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {
    static final String TAG = "HeyzapAds";
    static boolean started = false;

    public static void start(String publisherId, Activity activity) {
        started = true;
        Log.i(TAG, "start publisherId=" + publisherId + " from " + activity.getClass().getSimpleName());
    }
}
