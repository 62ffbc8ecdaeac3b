package com.garvelia.ads;

import android.content.Context;

/**
 * Resource and size helpers shared by the ad code.
 */
public class ViewUtil {
    /** Package whose resources the ad code looks up by name; set by the wrapper activity. */
    public static String RESOURCE_PACKAGE_NAME = null;

    /** Converts dp to pixels by the display density, e.g. 50 dp is 100 px at density 2.0. */
    public static float convertDpToPixel(float dp, Context context) {
        // No rounding is done, so 33 dp at density 1.5 gives 49.5 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
