// Stand-in for GrowingIO's click hook (not served): analytics is not rebuilt, so it records
// nothing; the caller handles the click itself.
package com.growingio.android.sdk.autotrack.inject;

import android.view.View;

public class ViewClickInjector {
    private ViewClickInjector() {
    }

    /** Where GrowingIO would record the click on the view. */
    public static void viewOnClick(View.OnClickListener listener, View view) {
    }
}
