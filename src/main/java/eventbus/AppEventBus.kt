package eventbus

import com.zenletor.core.utils.LiveDataBus

/**
 * The app's event bus by key: [LiveDataBus] under the name the modules call it.
 */
object AppEventBus {
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): LiveDataBus.BusMutableLiveData<T> =
        LiveDataBus.instance.with(key, Any::class.java) as LiveDataBus.BusMutableLiveData<T>
}
