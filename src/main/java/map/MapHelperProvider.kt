package map

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import cn.obbenix.map_services.LocationHelperService
import cn.obbenix.services.ServiceLocator

/** The map module's helper on its location service: locating, the place picker and the place's map. */
class MapHelperProvider private constructor() : MapHelper {

    private val location get() = ServiceLocator.getInstance().getService(LocationHelperService::class.java)

    override fun startLocation(context: Context, continuous: Boolean, onSuccess: (Double, Double, Map<String, Any>) -> Unit, onFail: () -> Unit) {
        val success = { _: String, lat: Double, lng: Double, found: Map<String, Any> -> onSuccess(lat, lng, found) }
        if (continuous) {
            location?.requestLocation(context, onSuccess = success, onFailed = { onFail() }, lifecycleOwner = context as? LifecycleOwner)
        } else {
            location?.requestOnceLocation(context, onSuccess = success, onFailed = { onFail() })
        }
    }

    override fun selectAddress(context: Context, lat: Double?, lng: Double?, city: String?, cityCode: String?, myLat: Double?, myLng: Double?) {
        location?.startMapActivity(
            context, initLatitude = lat, initLongitude = lng, iniCityName = city, initCityCode = cityCode,
            currentLatitude = myLat, currentLongitude = myLng
        )
    }

    override fun createMapFragment(
        lat: Double, lng: Double, formatAddress: String, myLat: Double?, myLng: Double?, addressTitle: String?,
        showMarker: Boolean, showMyLocation: Boolean
    ): Fragment? = location?.getMapFragment(lat, lng, formatAddress, curLatitude = myLat, curLongitude = myLng, shortAddress = addressTitle, showAddress = showMarker)

    companion object {
        private val instance by lazy { MapHelperProvider() }

        fun create(): MapHelper = instance
    }
}
