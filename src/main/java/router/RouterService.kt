package router

import android.content.Context

/** Opens pages of the uni-app mini programs. */
interface RouterService {
    fun openMiniProgram(context: Context, app_id: String, pagePath: String)
}
