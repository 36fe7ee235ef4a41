package location

import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cn.obbenix.map.location.LBSLocationServices
import cn.obbenix.map.location.LbsPermissionManager
import cn.obbenix.map.location.LocationLifeCycle
import cn.obbenix.map.ui.MapActivity
import cn.obbenix.map.ui.MapFragment
import cn.obbenix.map_services.LocationHelperService
import cn.obbenix.map_services.pojo.MapResultBean
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.obbenix.map.SyncLocationUtils

/**
 * The map module's location service: locating through AMap's location client, and the location
 * services / permission flow of LbsPermissionManager before the background service starts. The
 * address picker (MapActivity) and the place's map (MapFragment) stand in for AMap's map views,
 * which can't render here; the static map and the POI dialog are not in the tree.
 */
class LocationHelperProvider private constructor() : LocationHelperService {

    private val helpers = mutableListOf<LocationHelper>()

    override fun openLocationService(context: Context) {
        LbsPermissionManager.checkLocationServices(context, false) { enabled ->
            if (enabled && context is FragmentActivity) {
                LbsPermissionManager.refreshLocationData(context, null, false, false) {
                    context.startService(Intent(context, LBSLocationServices::class.java))
                }
            }
        }
    }

    override fun closeLocationService(context: Context) {
        context.stopService(Intent(context, LBSLocationServices::class.java))
    }

    override fun getDistance(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double) =
        FloatArray(1).also { Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, it) }[0]

    override fun getLastLocation(context: Context, ampType: Int) = SyncLocationUtils.lastLocation?.let(::toMap)

    override fun requestOnceLocation(
        context: Context, isHighAccuracy: Boolean, isBatterySaving: Boolean,
        onSuccess: (String, Double, Double, Map<String, Any>) -> Unit, onFailed: (Int) -> Unit, lifecycleOwner: LifecycleOwner?
    ) {
        SyncLocationUtils.requestOnceLocation(object : SyncLocationUtils.OnceLocationListener() {
            override fun onSuccess(location: AMapLocation) = onSuccess(location.address, location.latitude, location.longitude, toMap(location))
            override fun onFail(errorCode: Int) = onFailed(errorCode)
        }, isHighAccuracy)
    }

    override fun requestLocation(
        context: Context, isHighAccuracy: Boolean, isBatterySaving: Boolean, interval: Long,
        onSuccess: (String, Double, Double, Map<String, Any>) -> Unit, onFailed: (Int) -> Unit, lifecycleOwner: LifecycleOwner?
    ) {
        val client = AMapLocationClient(context)
        client.setLocationOption(AMapLocationClientOption().apply {
            locationMode = if (isBatterySaving) AMapLocationClientOption.AMapLocationMode.Battery_Saving
            else AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            isGpsFirst = isHighAccuracy
            this.interval = interval
            isNeedAddress = true
        })
        client.setLocationListener(object : SyncLocationUtils.ILocationListener() {
            override fun onLocationSuccess(location: AMapLocation) = onSuccess(location.address, location.latitude, location.longitude, toMap(location))
            override fun onLocationFail(errorCode: Int) = onFailed(errorCode)
        })
        val helper = object : LocationHelper {
            override fun start() = client.startLocation()
            override fun destroy() {
                client.onDestroy()
                helpers.remove(this)
            }
        }
        val lifeCycle = LocationLifeCycle(helper) { helpers += helper }
        lifecycleOwner?.lifecycle?.addObserver(lifeCycle)
    }

    override fun onDestroy(context: Context) {
        helpers.toList().forEach { it.destroy() }
        closeLocationService(context)
    }

    private fun toMap(location: AMapLocation): Map<String, Any> = mapOf(
        "latitude" to location.latitude, "longitude" to location.longitude,
        "address" to location.address, "accuracy" to location.accuracy, "time" to location.time,
        "lat" to location.latitude, "lon" to location.longitude,
        "city" to location.city, "province" to location.province, "adcode" to location.adCode
    )

    /** The stand-in location SDK has no privacy gate to open. */
    override fun updatePrivacyAgree(context: Context, isAgree: Boolean) {}

    override fun updatePrivacyShow(context: Context, isContains: Boolean, isShow: Boolean) {}

    override fun getMapFragment(
        latitude: Double, longitude: Double, address: String, inRecycleView: Boolean, curLatitude: Double?, curLongitude: Double?,
        shortAddress: String?, showFullAddress: Boolean?, openMap: Boolean?, showAddress: Boolean?, from: String?
    ): Fragment = MapFragment.create(shortAddress, address.takeIf { showAddress != false })

    override fun getStaticMapContainer(
        fragmentManager: FragmentManager, context: Context, latitude: Double, longitude: Double, address: String,
        markerResUrl: String, radius: Int, height: Int
    ): ViewGroup = noMapViews()

    override fun getStaticMapContainerV2(
        fragmentManager: FragmentManager, context: Context, latitude: Double, longitude: Double, address: String,
        markerResUrl: String, radius: Int, height: Int, distance: String
    ): ViewGroup = noMapViews()

    override fun refreshStaticMapContainer(
        fragmentManager: FragmentManager, mapContainer: ViewGroup, latitude: Double, longitude: Double, address: String,
        markerResUrl: String, radius: Int, height: Int
    ) = noMapViews()

    override fun refreshStaticMapContainerV2(
        fragmentManager: FragmentManager, mapContainer: ViewGroup, latitude: Double, longitude: Double, address: String,
        markerResUrl: String, radius: Int, height: Int, distance: String
    ) = noMapViews()

    override fun openMap(context: Context, fragment: FragmentManager, lat: Double, lng: Double, address: String) = noMapViews()

    override suspend fun getNearbyPOIData(context: Context, cityName: String, lat: Double, lng: Double): List<MapResultBean>? = noMapViews()

    override suspend fun getAddressByLatitude(context: Context, longitude: Double, latitude: Double): List<Any>? = noMapViews()

    override fun getNearbyPOISelectDialog(selectValue: String?, onSelect: (String) -> Unit): DialogFragment = noMapViews()

    override fun startMapActivity(
        context: Context, title: String?, initLatitude: Double?, initLongitude: Double?, iniCityName: String?,
        initCityCode: String?, currentLatitude: Double?, currentLongitude: Double?, isNotPosition: Boolean?
    ) = MapActivity.start(context, title, initCityCode)

    override fun startMapActivity(
        context: Context, requestCode: Int, title: String?, initLatitude: Double?, initLongitude: Double?, iniCityName: String?,
        initCityCode: String?, currentLatitude: Double?, currentLongitude: Double?, isNotPosition: Boolean?
    ) = noMapViews()

    private fun noMapViews(): Nothing = throw UnsupportedOperationException("AMap's map views are not in the build")

    companion object {
        private val instance by lazy { LocationHelperProvider() }

        fun create() = instance
    }
}
