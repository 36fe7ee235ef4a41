package location

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner

/** Locates the phone once, for as long as [lifecycle] lives: the address, latitude, longitude and details. */
@Keep
interface LocationService {
    fun startLocation(
        context: Context,
        onLocated: (String?, Double?, Double?, Map<String, Any?>) -> Unit,
        lifecycle: LifecycleOwner,
    )
}
