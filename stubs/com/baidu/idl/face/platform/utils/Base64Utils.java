// Stand-in for Baidu's face SDK (see FaceStatusNewEnum): its Base64 helper, Android's codec.
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {
    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
