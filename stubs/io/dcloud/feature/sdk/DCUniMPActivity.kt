/*
 * Stand-in for the uni-app runtime's applet screen (see DCUniMPSDK). No JS engine renders the applet here: the
 * screen holds the applet's page instance, whose modules the page's JS calls, shows the host's splash view
 * until the page is up, and hands its results and its end to the page's modules.
 */
package io.dcloud.feature.sdk

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.taobao.weex.WXSDKInstance
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView

class DCUniMPActivity : Activity() {
    lateinit var instance: WXSDKInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = WXSDKInstance(this)
        DCUniMPSDK.getInstance().screen = this
        val root = FrameLayout(this).also { setContentView(it) }
        (intent.getSerializableExtra("splash") as? Class<*>)?.let { it.getDeclaredConstructor().newInstance() as IDCUniMPAppSplashView }?.let { splash ->
            root.addView(splash.getSplashView(this, intent.getStringExtra("appid")!!))
            root.post { splash.onCloseSplash(root) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        instance.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        instance.onActivityDestroy()
        DCUniMPSDK.getInstance().takeIf { it.screen == this }?.apply { screen = null; runningAppid = null }
        super.onDestroy()
    }
}
