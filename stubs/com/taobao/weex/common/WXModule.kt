// Stand-in for the uni-app runtime's Weex module API (see com.taobao.weex.WXSDKEngine): a native module and its page's lifecycle.
package com.taobao.weex.common

import android.content.Intent
import com.taobao.weex.WXSDKInstance

open class WXModule {
    /** The page that made this module; set by the engine when the page's JS first calls it. */
    @JvmField
    var mWXSDKInstance: WXSDKInstance? = null

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun onActivityDestroy() {}
}

class WXException(message: String) : Exception(message)
