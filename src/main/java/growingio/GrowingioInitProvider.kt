package growingio

import android.content.Context
import android.view.View
import cn.obbenix.growingio_services.GrowingioInitService
import com.zenletor.core.utils.JLog

/**
 * Hands out the GrowingIO analytics service. GrowingIO's SDK is not served and stands in stubs/
 * (its hooks record nothing), so nothing is sent: once started, each call is written to the log.
 */
object GrowingioInitProvider {

    private const val TAG = "GrowingIO"

    @Volatile
    private var started = false

    @JvmStatic
    fun provideGrowingioInitService(): GrowingioInitService = object : GrowingioInitService {
        override fun initGrowing(context: Context) {
            started = true
        }

        override fun setVisitor() = log("visitor")

        override fun setPeopleVariable(peopleVariable: Map<String, Any>) = log("people $peopleVariable")

        override fun track(eventId: String, variable: Map<String, Any>?) = log("track $eventId $variable")

        override fun impTrack(view: View, eventId: String, variable: Map<String, Any>?, position: Int) =
            log("impression $eventId #$position $variable")

        override fun stopImpTrack(view: View) = log("impression stopped")
    }

    private fun log(message: String) {
        if (started) JLog.d(TAG, message)
    }
}
