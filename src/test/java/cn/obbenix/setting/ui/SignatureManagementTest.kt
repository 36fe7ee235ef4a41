package cn.obbenix.setting.ui

import android.content.Intent
import backend.StandInBackend
import cn.obbenix.app.login.ui.signedInWithTwoIdentities
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.services.ServiceLocator
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignatureManagementTest {

    /** The route opens the page with the signature it was given, then shows the one the back-end keeps. */
    @Test
    fun showsTheSavedSignature() {
        signedInWithTwoIdentities()
        StandInBackend.collection("signatures").add(mutableMapOf("userId" to 9L, "url" to "http://127.0.0.1/sign/9.png"))
        val main = AppHost.start(Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name))
        ServiceLocator.getInstance().navigate("/setting/SignatureManagementActivity", main) { it.withString("url", "http://127.0.0.1/sign/old.png") }
        val page = AppHost.follow(main) as SignatureManagementActivity
        assertEquals("http://127.0.0.1/sign/9.png", page.viewModel.signatureUrl.value)
    }
}
