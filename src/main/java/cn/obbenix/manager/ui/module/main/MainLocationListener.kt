/*
 * One-shot location listener whose success and failure handlers are both empty, so every result is
 * dropped.
 */
package cn.obbenix.manager.ui.module.main

import com.amap.api.location.AMapLocation
import com.obbenix.map.SyncLocationUtils

class MainLocationListener : SyncLocationUtils.OnceLocationListener() {

    override fun onSuccess(location: AMapLocation) {
    }

    override fun onFail(errorCode: Int) {
    }
}
