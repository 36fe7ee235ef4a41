package location

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import cn.obbenix.map_services.LocationHelperService
import cn.obbenix.services.ServiceLocator

/** Locating once, handed on to the map module's location service. */
class LocationServiceImpl : LocationService {
    override fun startLocation(context: Context, onLocated: (String?, Double?, Double?, Map<String, Any?>) -> Unit, lifecycle: LifecycleOwner) {
        ServiceLocator.getInstance().getService(LocationHelperService::class.java)?.requestOnceLocation(
            context, onSuccess = { address, lat, lng, found -> onLocated(address, lat, lng, found) }, lifecycleOwner = lifecycle
        )
    }
}
