// Stand-in for the uni-app runtime's Weex module API (see com.taobao.weex.WXSDKEngine): a JS callback handed to a module method.
package com.taobao.weex.bridge

interface JSCallback {
    /** Answers the page's JS once; the callback is gone after. */
    fun invoke(data: Any?)

    /** Answers and stays usable for more answers. */
    fun invokeAndKeepAlive(data: Any?)
}
