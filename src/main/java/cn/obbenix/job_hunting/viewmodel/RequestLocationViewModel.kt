/*
 * Finds the user's city for an Orbit MVI screen by combining a city saved in MMKV with a fresh
 * one-shot location fix. The public requestLocation intent merges two flows: one reads the saved
 * city, and the other asks for location permissions and then queries the location service on the
 * main dispatcher. Each location that reaches the collector is reported as a LocationLoaded side
 * effect. A permission denial is saved in a separate MMKV store, so later calls fail at once
 * without prompting. Failures become side effects instead of failing the intent.
 */
package cn.obbenix.job_hunting.viewmodel

import android.Manifest
import android.app.Activity
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import cn.obbenix.base.BaseViewModel
import cn.obbenix.job_hunting.pojo.RequestLocation
import cn.obbenix.map_services.LocationHelperService
import cn.obbenix.services.ServiceLocator
import com.tencent.mmkv.MMKV
import json.GsonHolder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.suspendCancellableCoroutine
import cn.obbenix.job_hunting.contract.LocationException
import cn.obbenix.job_hunting.contract.PermissionDeniedException
import cn.obbenix.job_hunting.contract.RequestLocationContract.Effect as RequestLocationIntent
import cn.obbenix.job_hunting.contract.RequestLocationContract.State as RequestLocationState
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import permission.PermissionHelper

class RequestLocationViewModel : BaseViewModel(), ContainerHost<RequestLocationState, RequestLocationIntent> {

    companion object {
        private const val CACHE_ID_LOCATION = "job_detail_location"
        private const val KEY_LAST_LOCATION = "lastCity"

        private const val KEY_PERMISSION_DENY = "locationPermissionDeny"
        private const val CACHE_ID_PERMISSION = "location_permission"
    }

    /**
     * Holds only the last city, stored as a JSON string under KEY_LAST_LOCATION.
     */
    private val locationCache: MMKV by lazy { MMKV.mmkvWithID(CACHE_ID_LOCATION) }

    /**
     * Null when the locator has no such service; the private requestLocation then fails with
     * LocationException(-1).
     */
    private val locationService: LocationHelperService? by lazy {
        ServiceLocator.getInstance().getService(LocationHelperService::class.java)
    }

    override val container: Container<RequestLocationState, RequestLocationIntent> = container(RequestLocationState())

    private val permissionCache: MMKV by lazy { MMKV.mmkvWithID(CACHE_ID_PERMISSION) }

    private fun clearLocationPermissionDenied() = permissionCache.encode(KEY_PERMISSION_DENY, false)
    private fun markLocationPermissionDenied() = permissionCache.encode(KEY_PERMISSION_DENY, true)
    /**
     * Reads false while the flag has never been written, so the first call does prompt for
     * permissions.
     */
    private fun isLocationPermissionDenied() = permissionCache.decodeBool(KEY_PERMISSION_DENY)

    fun saveLastLocation(cityLocation: RequestLocation) {
        val json = GsonHolder.getInstance().adapter(RequestLocation::class.java).toJson(cityLocation)
        locationCache.encode(KEY_LAST_LOCATION, json)
    }

    /**
     * Returns null when no city has been saved yet.
     */
    fun getLastLocation(): RequestLocation? {
        val json = locationCache.decodeString(KEY_LAST_LOCATION) ?: return null
        return GsonHolder.getInstance().adapter(RequestLocation::class.java).fromJson(json)
    }

    /**
     * Resumes with a location only when the adcode has more than four characters; a shorter
     * adcode or a missing service fails with LocationException(-1).
     */
    private suspend fun requestLocation(activity: AppCompatActivity) = suspendCancellableCoroutine<RequestLocation> { cont ->
        val service = locationService
        if (service == null) {
            cont.resumeWithException(LocationException(-1))
            return@suspendCancellableCoroutine
        }

        service.requestOnceLocation(
            activity, true, false,
            onSuccess = { _, _, _, amapLocation ->
                val adcode = (amapLocation["adcode"] as String)
                if (adcode.length > 4) {
                    // Derive the city-level code from the district adcode
                    val cityCode = if (amapLocation["city"] == amapLocation["province"]) {
                        // Traced on a sample string: when city equals province, "123456" becomes
                        // "120000"; otherwise it becomes "123400".
                        adcode.replaceRange(adcode.length - 4, adcode.length, "0000")
                    } else {
                        adcode.replaceRange(adcode.length - 2, adcode.length, "00")
                    }

                    Log.e("TAG", "requestLocationKtx: ${GsonHolder.getInstance().adapter(Map::class.java).toJson(amapLocation)}")
                    // lat and lon are parsed from their string form, so the map must hold numeric
                    // text for both keys.
                    val requestLocation = RequestLocation(
                        cityCode, amapLocation["city"].toString(), amapLocation["lat"].toString().toDouble(),
                        amapLocation["lon"].toString().toDouble()
                    )
                    cont.resume(requestLocation)
                } else {
                    cont.resumeWithException(LocationException(-1))
                }
            },
            onFailed = { code -> cont.resumeWithException(LocationException(code)) },
            lifecycleOwner = activity
        )
    }

    /**
     * Resumes with true only when every permission is granted. Any denial sets the saved flag and
     * resumes with a PermissionDeniedException that lists the denied permissions.
     */
    suspend fun requestLocationPermissions(activity: Activity) = suspendCancellableCoroutine<Boolean> { cont ->
        // A previous denial is remembered: the permissions are not requested again and the
        // request fails as denied.
        if (!this@RequestLocationViewModel.isLocationPermissionDenied()) {
            PermissionHelper.request(
                activity,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                onAllGranted = { _, _ -> this.clearLocationPermissionDenied(); cont.resume(true) },
                onDeniedAny = { _, permissions -> this.markLocationPermissionDenied(); cont.resumeWithException(PermissionDeniedException(permissions)) }
            )
        } else {
            // No prompt is shown here, so both permissions are reported as denied.
            cont.resumeWithException(PermissionDeniedException(listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)))
        }
    }

    fun requestLocation(activity: AppCompatActivity, needRequestPermission: Boolean): Job = intent {
        val permissionFlow = flow {
            emit(requestLocationPermissions(activity))
        }.catch {
            if (it is PermissionDeniedException) {
                if (needRequestPermission) {
                    postSideEffect(RequestLocationIntent.PermissionDenied(it.permissions))
                } else {
                    // When the caller did not ask to prompt, a denial is reported as a
                    // cancellation instead.
                    postSideEffect(RequestLocationIntent.Cancelled)
                }
            }
        }

        // merge collects both branches concurrently. When a city is saved, the collector can
        // receive it and also the fresh fix.
        merge(
            flow {
                val cachedLocation = getLastLocation()
                if (cachedLocation != null) {
                    emit(cachedLocation)
                } else {
                    // The empty catch below absorbs this, so an empty cache ends that branch with
                    // no emission.
                    throw IllegalStateException("cache empty")
                }
            }.catch { },
            permissionFlow.map {
                postSideEffect(RequestLocationIntent.Requesting)
                // Requesting is posted before the fix starts. The flowOn below moves the
                // permission request and this call onto Dispatchers.Main.
                requestLocation(activity)
            }.flowOn(Dispatchers.Main).catch {
                // Only LocationException is reported; other failures end the branch silently.
                if (it is LocationException) {
                    postSideEffect(RequestLocationIntent.LocationError(it.errorCode))
                }
            }
        ).collect { location ->
            val lastLocation = getLastLocation()
            // The cache is read again for each emission. A value from the cache branch therefore
            // matches itself and is passed through.
            if (lastLocation != null) {
                // Keep the cached city when the located one differs from it
                val cityCode = lastLocation.cityCode
                // Example: saved cityCode "120000" and fresh "340100" posts the saved city. Equal
                // codes post the fresh location but do not rewrite the cache.
                if (cityCode != null && cityCode != location.cityCode) {
                    postSideEffect(RequestLocationIntent.LocationLoaded(lastLocation))
                } else {
                    postSideEffect(RequestLocationIntent.LocationLoaded(location))
                }
            } else {
                // The cache is written only when it was empty. After that, a later fix for a
                // different city does not replace the saved one.
                location.needToastChange = false
                saveLastLocation(location)
                postSideEffect(RequestLocationIntent.LocationLoaded(location))
            }
        }
    }
}
