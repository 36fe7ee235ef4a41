package map

import android.content.Context
import androidx.fragment.app.Fragment

/** The map module's services: locating the phone, picking a place on the map (answered as the "selectAddressByMap" event) and a map showing one. */
interface MapHelper {
    fun startLocation(context: Context, continuous: Boolean, onSuccess: (Double, Double, Map<String, Any>) -> Unit, onFail: () -> Unit)

    fun selectAddress(context: Context, lat: Double?, lng: Double?, city: String?, cityCode: String?, myLat: Double?, myLng: Double?)

    fun createMapFragment(lat: Double, lng: Double, formatAddress: String, myLat: Double?, myLng: Double?, addressTitle: String?, showMarker: Boolean, showMyLocation: Boolean): Fragment?
}
