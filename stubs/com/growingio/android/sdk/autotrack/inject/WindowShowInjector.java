// Stand-in for GrowingIO's dialog-show hook (not served): analytics is not rebuilt, so it records
// nothing; the caller shows the dialog itself.
package com.growingio.android.sdk.autotrack.inject;

import android.app.Dialog;

public class WindowShowInjector {
    private WindowShowInjector() {
    }

    /** Where GrowingIO would start tracking the dialog about to show. */
    public static void dialogShow(Dialog dialog) {
    }

    /** Where GrowingIO would start tracking the toast about to show. */
    public static void toastShow(android.widget.Toast toast) {
    }
}
