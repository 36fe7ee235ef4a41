package recruit

import android.app.Activity

/** Starts publishing a recruitment. */
interface ReleaseJobService {
    fun startReleaseJob(activity: Activity, fromHome: Boolean)
}
