/*
 * Starts the helper and runs the action at construction, and destroys the helper when an observed
 * lifecycle emits ON_DESTROY.
 */
package cn.obbenix.map.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import location.LocationHelper

class LocationLifeCycle(
    val locationHelper: LocationHelper,
    val operate: () -> Unit
) : LifecycleEventObserver {

    /**
     * Starting comes before registration, so without observing a lifecycle, destroy is never
     * called here.
     */
    init {
        locationHelper.start()
        operate()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                locationHelper.destroy()
            }

            else -> {

            }
        }
    }
}
