package cn.obbenix.setting

import android.content.Intent
import android.view.View
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.R
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.setting.ui.NoInternetActivity
import host.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NoInternetTest {

    /** The home screen's no-network bar opens the no-internet page. */
    @Test
    fun noNetworkBarOpensNoInternetPage() {
        signedInWithTwoIdentities()
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name))
        main.findViewById<View>(R.id.noNetworkLayout)!!.performClick()
        assertTrue(AppHost.follow(main) is NoInternetActivity)
    }
}
