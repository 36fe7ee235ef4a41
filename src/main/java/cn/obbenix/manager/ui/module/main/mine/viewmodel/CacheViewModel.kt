/*
 * Exposes the image-cache size as a read-only string. getCache sets it with setValue, so it needs
 * the main thread. clearCache clears the cache in viewModelScope, waits 500 ms, then reads the
 * size again.
 */
package cn.obbenix.manager.ui.module.main.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import cn.obbenix.manager.App
import cn.obbenix.manager.utils.GlideCacheUtil
import com.zenletor.core.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CacheViewModel() : BaseViewModel() {
    private val _CacheString = MediatorLiveData<String>()

    val cacheString: LiveData<String>
        get() = _CacheString

    fun getCache() {
        _CacheString.setValue(GlideCacheUtil.getInstance().getCacheSize(App.instance))
    }

    fun clearCache() {
        viewModelScope.launch {
            GlideCacheUtil.getInstance().clearImageAllCache(App.instance)
            delay(500)
            getCache()
        }
    }
}
