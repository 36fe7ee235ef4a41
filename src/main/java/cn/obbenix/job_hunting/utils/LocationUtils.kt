package cn.obbenix.job_hunting.utils

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import cn.obbenix.job_hunting.pojo.RequestLocation
import cn.obbenix.services.ServiceLocator
import com.zenletor.core.utils.JLog
import json.GsonHolder

/**
 * The city the job lists are for, kept while the app runs, and the jumps of the business card's
 * counters.
 */
object LocationUtils {
    private var location: RequestLocation? = null

    fun get(): RequestLocation? = location

    /** Gives [onCity] the city the lists are for (null before one was chosen). */
    fun setLocation(activity: Activity, owner: LifecycleOwner, onCity: (String?) -> Unit) {
        onCity(location?.city)
    }

    /** A city chosen on the region screen (a RequestLocation as JSON) becomes the lists' city. */
    fun choiceRegionResultHome(json: String?, reload: () -> Unit) {
        location = json?.let { GsonHolder.getInstance().adapter(RequestLocation::class.java).fromJson(it) } ?: return
        reload()
    }

    /** The card's counters open the worker lists beside the followed ones (pageType 1): 0 browsed, 1 contacted, 2 collected. */
    fun setJumpParam(context: Context, type: Int) {
        ServiceLocator.getInstance().navigate("/job_hunting/AttentionListActivity", context) { it.withInt("pageType", type + 2) }
    }

    /** Logs the shown list for tracking: how many cards, and whether it was a first page. */
    fun setBuried(view: View?, items: List<*>, first: Boolean) {
        JLog.d("LookingWorker", "${view?.id} shows ${items.size} cards, first page: $first")
    }
}
