package cn.obbenix.manager

import androidx.test.core.app.ApplicationProvider
import com.therouter.TheRouter
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rnconfig.AppReactPackage

/** /axz/RN opens the React Native container with an app, on the stand-in engine. */
@RunWith(RobolectricTestRunner::class)
class RnContainerTest {

    private fun open(vararg extras: Pair<String, String>) = AppHost.start(
        TheRouter.build("/axz/RN").apply { extras.forEach { (k, v) -> withString(k, v) } }.withBoolean("isDevSupport", true)
            .createIntent(ApplicationProvider.getApplicationContext())
    )

    @Test
    fun opensTheAppByNameWithItsLaunchParams() {
        AppHost.useStandInBackend()

        val shown = open("appName" to "workbench", "scriptType" to "NETWORK", "scriptSource" to "", "path" to "pages/a b")

        assertTrue(shown is AxzRNActivity)
        val root = (shown as AxzRNActivity).reactRootView!!
        assertEquals("workbench", root.jsModuleName)
        assertEquals("pages%2Fa+b", root.appProperties.getString("path"))
        assertTrue(root.appProperties.getString("screenHeight")!!.toInt() > 0)
        assertTrue(shown.reactInstanceManager!!.packages.any { it is AppReactPackage })
        assertFalse(shown.isFinishing)
    }

    @Test
    fun aMissingScriptFileOrAppNameCloses() {
        AppHost.useStandInBackend()

        val shown = open("appName" to "workbench", "scriptType" to "file", "scriptSource" to "rn/workbench/3/index.bundle")

        assertTrue(shown.isFinishing)
        assertNull((shown as AxzRNActivity).reactRootView)
        assertTrue(open("scriptType" to "NETWORK").isFinishing)
    }
}
