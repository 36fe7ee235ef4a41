// Stand-in for the uni-app runtime's Weex module API (see com.taobao.weex.WXSDKEngine): marks a module method that the page's JS may call.
package com.taobao.weex.annotation

@Target(AnnotationTarget.FUNCTION)
annotation class JSMethod(val uiThread: Boolean = true)
