/*
 * Wraps the AMap location SDK in one shared object that holds two lazily created clients, one
 * reused for single fixes and one for continuous tracking. A Timer can repeat single-fix requests
 * every three minutes. Every result from either client goes through
 * ILocationListener.onLocationChanged, which stores each successful fix in lastLocation before
 * calling the subclass hooks. OnceLocationListener also detaches itself from the single-fix client
 * before forwarding.
 */
package com.obbenix.map

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.zenletor.core.BaseApp
import com.zenletor.core.utils.JLog
import java.util.Timer
import java.util.TimerTask

object SyncLocationUtils {
    private var mCycleLocationClient: AMapLocationClient? = null
    /**
     * Created on the first requestOnceLocation call and reused; its option and listener are set
     * again on every request.
     */
    private var mOnceLocationClient: AMapLocationClient? = null

    /**
     * 上次定位信息
     */
    var lastLocation: AMapLocation? = null
        private set

    /**
     * 是否定位成功
     */
    val isLocationSuccess get() = null != lastLocation

    private fun init() {
    }

    init {
        init()
    }

    /**
     * Null means the periodic upload is not running, and startUploadLocation relies on that.
     */
    private var timer: Timer? = null

    // 上传高德定位信息时间间隔(ms)
    private const val reportInterval = 1000 * 60 * 3L

    /**
     * 开始定时获取位置信息
     */
    fun startUploadLocation(listener: OnceLocationListener) {
        // While a timer exists, further start calls are ignored, including their listener, until
        // stopUploadLocation runs.
        if (timer == null) {
            timer = Timer()
            // A delay of 0 makes the first request immediate, then one runs every 180000 ms (1000
            // * 60 * 3) on the Timer's own background thread.
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    requestOnceLocation(listener)
                }
            }, 0, reportInterval)
        }
    }

    /**
     * 停止定时获取位置信息
     */
    fun stopUploadLocation() {
        timer?.cancel()
        // A cancelled java.util.Timer cannot be scheduled again, so clearing it lets the next
        // start create a fresh one.
        timer = null
    }

    /**
     * 请求定位一次的定位经纬度
     * @param listener 定位结果监听器
     * @param isHighAccuracy 是否优先返回 GPS 定位结果
     */
    fun requestOnceLocation(
        listener: OnceLocationListener?,
        isHighAccuracy: Boolean = false
    ) {
        if (mOnceLocationClient == null) {
            mOnceLocationClient = AMapLocationClient(BaseApp.instance)
        }
        // Because the client is shared, the accuracy flag of the latest call wins.
        mOnceLocationClient?.setLocationOption(getLocationOption(true, isHighAccuracy))
        // The no-op fallback still inherits the base handling, so the fix still updates
        // lastLocation.
        mOnceLocationClient?.setLocationListener(listener ?: SimpleLocationListener()) // 设置定位监听
        mOnceLocationClient?.startLocation()
    }

    /**
     * Has no hooks of its own, so continuous fixes only refresh lastLocation and the log.
     */
    private val cycleLocationListener: ILocationListener = object : ILocationListener() {}

    /**
     * 开始持续定位
     */
    fun startCycleLocation() {
        if (mCycleLocationClient == null) {
            mCycleLocationClient = AMapLocationClient(BaseApp.instance)
            // Option and listener are set only when the client is created; later starts just
            // resume it.
            mCycleLocationClient?.setLocationOption(getLocationOption(false)) // 设置定位参数
            mCycleLocationClient?.setLocationListener(cycleLocationListener) // 设置定位监听
        }
        mCycleLocationClient?.startLocation()
    }

    /**
     * 停止持续定位
     */
    fun stopCycleLocation() {
        // The client is kept, so startCycleLocation resumes with the same settings.
        mCycleLocationClient?.stopLocation()
    }


    /**
     * 销毁一次性定位监听
     */
    private fun unRegisterOnceListener(listener: OnceLocationListener) {
        mOnceLocationClient?.unRegisterLocationListener(listener)
    }

    /**
     *
     * @param isOnce 是否是一次性定位
     * @return AMapLocationClientOption
     */
    private fun getLocationOption(
        isOnce: Boolean,
        isHighAccuracy: Boolean = false  // 是否优先返回 GPS 定位结果
    ): AMapLocationClientOption {
        return AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy   // 设置定位模式为高精度模式
            isGpsFirst = isHighAccuracy                    // 设置定位是否优先返回GPS定位结果
            httpTimeOut = 30000                        // 设置网络请求超时时间
            interval = reportInterval                               // 设置定位间隔
            isNeedAddress = true                       // 设置是否返回逆地理地址信息
            isOnceLocation = isOnce                    // 设置是否单次定位
            // isOnce drives both single-shot mode and waiting for the latest fix.
            isOnceLocationLatest = isOnce                       // 设置是否等待wifi刷新
            // This setter is static, so it applies to all clients rather than just this option
            // object.
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)// 设置网络请求的协议
            isSensorEnable = false                     // 设置是否使用传感器
            isWifiScan = true                          // 设置是否开启wifi扫描
            isLocationCacheEnable = false              // 设置是否使用缓存定位
        }
    }

    private class SimpleLocationListener : OnceLocationListener() {
        override fun onSuccess(location: AMapLocation) {}
        override fun onFail(errorCode: Int) {}
    }


    /**
     * 只需重写 onSuccess 和 onFail 方法即可
     */
    abstract class OnceLocationListener : ILocationListener() {
        /**
         * 定位成功的回调
         */
        abstract fun onSuccess(location: AMapLocation)

        /**
         * 定位失败的回调
         */
        abstract fun onFail(errorCode: Int)

        override fun onLocationSuccess(location: AMapLocation) {
            // Detaches from the shared single-fix client before forwarding, so this listener is
            // not reused for a later request's result.
            unRegisterOnceListener(this)
            onSuccess(location)
        }

        override fun onLocationFail(errorCode: Int) {
            unRegisterOnceListener(this)
            onFail(errorCode)
        }
    }

    abstract class ILocationListener : AMapLocationListener {
        /**
         * 定位成功的回调
         */
        open fun onLocationSuccess(location: AMapLocation) {}

        /**
         * 定位失败的回调
         */
        open fun onLocationFail(errorCode: Int) {}

        override fun onLocationChanged(amapLocation: AMapLocation?) {
            // A fix counts as success only when it is non-null and has errorCode 0.
            if (amapLocation != null && amapLocation.errorCode == 0) {
                //可在其中解析amapLocation获取相应内容。
                JLog.i("定位成功:${amapLocation.address},,,${amapLocation.latitude},${amapLocation.longitude}")
                // Shared state written by every listener, so the cycle client and single requests
                // overwrite each other's last fix.
                lastLocation = amapLocation
                onLocationSuccess(amapLocation)
            } else {
                //定位失败,记录错误信息。错误信息参考#amapLocation.getErrorCode()
                JLog.i("定位失败:${amapLocation?.errorCode ?: "location is null"}")
                // A null location carries no error code, so 2333 is passed in its place.
                onLocationFail(amapLocation?.errorCode ?: 2333)
            }
        }
    }
}
