// Stand-in for Tingyun APM (com.networkbench, not served by any registry); APM is not rebuilt, so
// its hooks report nothing and the calls it wraps are made directly.
package com.networkbench.agent.impl.instrumentation;

import android.app.Activity;
import android.content.Context;

/** Application and Activity lifecycle timing hooks. */
public class NBSAppInstrumentation {
    public static void attachBaseContextBeginIns(Context base) {
    }

    public static void attachBaseContextEndIns() {
    }

    public static void applicationCreateBeginIns() {
    }

    public static void applicationCreateEndIns() {
    }

    public static void activityCreateBeginIns(Activity activity) {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(Activity activity) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(Activity activity) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityStartBeginIns(Activity activity) {
    }

    public static void activityStartEndIns() {
    }

    public static void activityStop(Activity activity) {
    }
}
