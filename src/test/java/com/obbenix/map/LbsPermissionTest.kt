package com.obbenix.map

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import backend.LbsRoutes
import backend.StandInBackend
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import cn.obbenix.map.location.LBSLocationServices
import cn.obbenix.map_services.LocationHelperService
import cn.obbenix.services.ServiceLocator
import host.AppHost
import host.AppHost.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import cn.obbenix.resources.R as ResR

/** Opening location: the services dialog, the permission, the background guidance, then the service; the answer reaches the back-end. */
@RunWith(RobolectricTestRunner::class)
class LbsPermissionTest {

    @Test
    fun openLocationAsksThenStartsTheService() {
        AppHost.useStandInBackend()
        UserManager.setToken("t1")
        UserManager.save(User(id = 1L))
        StandInBackend.collection(LbsRoutes.CONFIGS).add(mutableMapOf("upload" to true, "frequency" to 5))
        val app = RuntimeEnvironment.getApplication()
        val activity = AppHost.start(Intent().setClassName(app, MainActivity::class.java.name)) as FragmentActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.FOREGROUND_SERVICE_LOCATION)
        ServiceLocator.getInstance().getService(LocationHelperService::class.java)!!.openLocationService(activity)
        shadowOf(Looper.getMainLooper()).idle()
        val services = activity.supportFragmentManager.findFragmentByTag("LocationServicesDialog") as DialogFragment
        (services.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(ResR.id.tvTitle)?.text == "允许获取位置信息" }
        assertEquals("允许获取位置信息", ShadowDialog.getLatestDialog().findViewById<TextView>(ResR.id.tvTitle)!!.text.toString())
        ShadowDialog.getLatestDialog().findViewById<TextView>(ResR.id.tvNo)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LBSLocationServices::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        waitFor { StandInBackend.collection(LbsRoutes.AUTH).isNotEmpty() }
        assertEquals(listOf(1.0 to true), StandInBackend.collection(LbsRoutes.AUTH).map { it["authStatus"] to it["appPermissionStatus"] })
    }
}
