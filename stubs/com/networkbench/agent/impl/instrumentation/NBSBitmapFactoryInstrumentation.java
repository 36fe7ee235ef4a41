// Stand-in for Tingyun APM (com.networkbench, not served by any registry); APM is not rebuilt, so
// its hooks report nothing and the calls it wraps are made directly.
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Timed BitmapFactory calls: each decodes through BitmapFactory and returns its result. */
public class NBSBitmapFactoryInstrumentation {
    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options opts) {
        return BitmapFactory.decodeByteArray(data, offset, length, opts);
    }

    public static Bitmap decodeFile(String pathName) {
        return BitmapFactory.decodeFile(pathName);
    }
}
