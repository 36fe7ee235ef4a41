// Stand-in for the uni-app runtime's splash-view hook (see io.dcloud.feature.sdk.DCUniMPSDK): the view shown while an applet opens.
package io.dcloud.feature.sdk.Interface

import android.content.Context
import android.view.View
import android.view.ViewGroup

interface IDCUniMPAppSplashView {
    fun getSplashView(context: Context, appid: String): View

    fun onCloseSplash(rootView: ViewGroup)
}
