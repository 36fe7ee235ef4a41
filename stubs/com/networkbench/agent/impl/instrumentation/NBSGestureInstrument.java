// Stand-in for Tingyun APM (com.networkbench, not served by any registry); APM is not rebuilt, so
// its hooks report nothing and the calls it wraps are made directly.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;

/** Touch tracking hook. */
public class NBSGestureInstrument {
    public static void dispatchTouchEvent(MotionEvent event) {
    }
}
