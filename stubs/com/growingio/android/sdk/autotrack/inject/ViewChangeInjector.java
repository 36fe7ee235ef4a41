// Stand-in for GrowingIO's view-change hook (not served): analytics is not rebuilt, so it records
// nothing; the caller handles the seek itself.
package com.growingio.android.sdk.autotrack.inject;

import android.widget.SeekBar;

public class ViewChangeInjector {
    private ViewChangeInjector() {
    }

    /** Where GrowingIO would record the seek bar's new position. */
    public static void seekBarOnStopTrackingTouch(SeekBar.OnSeekBarChangeListener listener, SeekBar seekBar) {
    }
}
