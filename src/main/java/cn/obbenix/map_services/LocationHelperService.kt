/*
 * Declares the contract for location and map features: starting and stopping the location service,
 * building interactive and static map views, distance calculation, one-shot and continuous
 * location requests, nearby POI search and reverse geocoding, the address picker screen, and
 * privacy consent flags. Location requests answer through callbacks, giving the address, latitude,
 * longitude and a raw key-value map on success, or an Int code on failure. Default argument values
 * are declared here, and Kotlin overrides cannot redeclare them, so callers that omit arguments
 * get these values whichever implementation is bound. The two suspend functions must be called
 * from a coroutine, and POI results come back as MapResultBean items.
 */
package cn.obbenix.map_services

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import cn.obbenix.map_services.pojo.MapResultBean
import com.amap.api.services.core.AMapException
import java.io.IOException

@Keep
interface LocationHelperService {

    /**
     * 开启定位服务
     */
    fun openLocationService(context: Context)

    /**
     * 关闭定位服务
     */
    fun closeLocationService(context: Context)

    /**
     * 获取地图 Fragment
     */
    fun getMapFragment(
        latitude: Double,
        longitude: Double,
        address: String,
        inRecycleView: Boolean = false,
        curLatitude: Double? = null,
        curLongitude: Double? = null,
        shortAddress: String? = null,
        showFullAddress: Boolean? = false,
        openMap: Boolean? = true,
        showAddress: Boolean? = true,
        from: String? = null
    ): Fragment

    /**
     * 获取静态地图容器
     */
    fun getStaticMapContainer(
        fragmentManager: FragmentManager,
        context: Context,
        latitude: Double,
        longitude: Double,
        address: String,
        markerResUrl: String,
        radius: Int,
        height: Int
    ): ViewGroup

    /**
     * Takes the same inputs as getStaticMapContainer plus a distance string, and
     * refreshStaticMapContainerV2 takes the same extra string for an existing container.
     */
    fun getStaticMapContainerV2(
        fragmentManager: FragmentManager,
        context: Context,
        latitude: Double,
        longitude: Double,
        address: String,
        markerResUrl: String,
        radius: Int,
        height: Int,
        distance: String
    ): ViewGroup

    /**
     * 刷新静态地图容器
     */
    fun refreshStaticMapContainer(
        fragmentManager: FragmentManager,
        mapContainer: ViewGroup,
        latitude: Double,
        longitude: Double,
        address: String,
        markerResUrl: String,
        radius: Int,
        height: Int
    )

    /**
     * Updates a container supplied by the caller instead of returning one, and needs a
     * FragmentManager but no Context.
     */
    fun refreshStaticMapContainerV2(
        fragmentManager: FragmentManager,
        mapContainer: ViewGroup,
        latitude: Double,
        longitude: Double,
        address: String,
        markerResUrl: String,
        radius: Int,
        height: Int,
        distance: String
    )
    /**
     * 计算两点之间的距离
     */
    fun getDistance(
        latitude1: Double,
        longitude1: Double,
        latitude2: Double,
        longitude2: Double
    ): Float

    /**
     * 获取最后一次定位信息
     */
    @Throws(IOException::class)
    fun getLastLocation(context: Context, ampType: Int): Map<String, Any>?

    /**
     * 单次定位
     */
    fun requestOnceLocation(
        context: Context,
        isHighAccuracy: Boolean = false,
        isBatterySaving: Boolean = false,
        onSuccess: (address: String, latitude: Double, longitude: Double, location: Map<String, Any>) -> Unit = { _, _, _, _ -> },
        onFailed: (Int) -> Unit = { },
        lifecycleOwner: LifecycleOwner? = null
    )

    /**
     * 持续定位
     */
    fun requestLocation(
        context: Context,
        isHighAccuracy: Boolean = false,
        isBatterySaving: Boolean = false,
        interval: Long = 30 * 1000,
        onSuccess: (address: String, latitude: Double, longitude: Double, location: Map<String, Any>) -> Unit = { _, _, _, _ -> },
        onFailed: (Int) -> Unit = { },
        lifecycleOwner: LifecycleOwner? = null
    )

    /**
     * 打开地图展示位置
     */
    fun openMap(
        context: Context,
        fragment: FragmentManager,
        lat: Double,
        lng: Double,
        address: String
    )

    /**
     * 获取高德地图附近POI数据
     */
    suspend fun getNearbyPOIData(
        context: Context,
        cityName: String,
        lat: Double,
        lng: Double
    ): List<MapResultBean>?

    @Throws(AMapException::class)
    suspend fun getAddressByLatitude(
        context: Context,
        longitude: Double,
        latitude: Double,
    ): List<Any>?

    fun getNearbyPOISelectDialog(
        selectValue: String?,
        onSelect: (String) -> Unit
    ): DialogFragment

    /**
     * Takes only a Context, like closeLocationService, and the contract sets no order between the
     * two. Of the two startMapActivity overloads, only the first has defaults, so a caller that
     * supplies a requestCode must pass every argument. updatePrivacyShow also takes an isContains
     * flag alongside isShow.
     */
    fun onDestroy(context: Context)

    /**
     * 打开选择地址页面
     */
    fun startMapActivity(
        context: Context,
        title: String? = "选择工作地址",
        initLatitude: Double? = null,
        initLongitude: Double? = null,
        iniCityName: String? = null,
        initCityCode: String? = null,
        currentLatitude:Double? = null,
        currentLongitude:Double? = null,
        isNotPosition:Boolean? = false
    )

    /**
     * 打开选择地址页面
     */
    fun startMapActivity(
        context: Context,
        requestCode: Int,
        title: String?,
        initLatitude: Double?,
        initLongitude: Double?,
        iniCityName: String?,
        initCityCode: String?,
        currentLatitude:Double?,
        currentLongitude:Double?,
        isNotPosition:Boolean?,
    )

    /**
     * 更新隐私政策是否同意的标志
     * @param isAgree 是否同意了隐私政策
     */
    fun updatePrivacyAgree(context: Context, isAgree: Boolean)

    /**
     * 更新隐私政策是否展示弹窗的标志
     * @param isShow 是否展示了隐私政策的弹窗
     */
    fun updatePrivacyShow(context: Context, isContains: Boolean, isShow: Boolean)
}
