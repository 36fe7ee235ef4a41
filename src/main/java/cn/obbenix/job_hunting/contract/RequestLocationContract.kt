package cn.obbenix.job_hunting.contract

import cn.obbenix.job_hunting.pojo.RequestLocation

object RequestLocationContract {
    /** The view model keeps no state of its own: each step of the request arrives as an effect. */
    class State

    sealed class Effect {
        /** The user refused the location permissions. */
        class PermissionDenied(val permissions: List<String>) : Effect()
        object Cancelled : Effect()
        /** The phone is being located. */
        object Requesting : Effect()
        /** Locating failed with the location SDK's [errorCode]. */
        class LocationError(val errorCode: Int) : Effect()
        /** The user's city and place. */
        class LocationLoaded(val location: RequestLocation) : Effect()
    }
}

/** Locating failed with the location SDK's [errorCode] (-1: no location service). */
class LocationException(val errorCode: Int) : Exception("location error $errorCode")

/** The user refused [permissions]. */
class PermissionDeniedException(val permissions: List<String>) : Exception("permission denied: $permissions")
