package com.obbenix.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import com.amap.api.location.AMapLocation
import host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SyncLocationUtils' one-shot location: the device's fix once permitted, AMap's code 12 before. */
@RunWith(RobolectricTestRunner::class)
class SyncLocationTest {

    @Test
    fun onceLocationGivesTheDeviceFix() {
        AppHost.useStandInBackend()
        UserManager.setToken("t1")
        UserManager.save(User(id = 1L))
        val app = RuntimeEnvironment.getApplication()
        AppHost.start(Intent().setClassName(app, MainActivity::class.java.name))
        val got = mutableListOf<Any>()
        val listener = object : SyncLocationUtils.OnceLocationListener() {
            override fun onSuccess(location: AMapLocation) { got += location.latitude to location.longitude }
            override fun onFail(errorCode: Int) { got += errorCode }
        }
        SyncLocationUtils.requestOnceLocation(listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(12), got)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        SyncLocationUtils.requestOnceLocation(listener, isHighAccuracy = true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any>(12, 30.5 to 114.3), got)
        assertEquals(30.5, SyncLocationUtils.lastLocation!!.latitude, 0.0)
    }
}
