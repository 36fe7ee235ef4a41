/*
 * Reads display metrics from a Context. Density and resolution are cached in static fields after
 * the first usable read, so later calls return the cached value whatever context they get. Width
 * and height are read fresh on each call and are 0 when the context or its metrics are null.
 */
package com.bytedance.common.utility;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    /**
     * An empty string marks the resolution as not yet computed.
     */
    public static String resolution = "";
    /**
     * -1 marks the density as not yet read; a call with a null context before the first read
     * returns -1.
     */
    public static int density = -1;
    public static Holder holder = new Holder();
    public static final boolean enabled = true;

    public static int getDensity(Context context) {
        if (density == -1 && context != null) {
            // Read through the application context, and cached for the life of the process.
            density = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        }
        return density;
    }

    public static int getDisplayHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetric = context.getResources().getDisplayMetrics();
        return displayMetric != null ? displayMetric.heightPixels : 0;
    }

    // Resolution as "width*height", computed once both sizes are known
    public static String getResolution(Context context) {
        // The lookup is retried on later calls until both sizes are positive. A 1080 by 2340
        // display caches "1080*2340".
        if (TextUtils.isEmpty(resolution) && context != null) {
            int displayWidth = getDisplayWidth(context);
            int displayHeight = getDisplayHeight(context);
            if (displayWidth > 0 && displayHeight > 0) {
                resolution = displayWidth + "*" + displayHeight;
            }
        }
        return resolution;
    }

    public static int getDisplayWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetric = context.getResources().getDisplayMetrics();
        return displayMetric != null ? displayMetric.widthPixels : 0;
    }

    public static class Holder {
    }
}
