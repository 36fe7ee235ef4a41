/*
 * Event tagged by one of five integer type codes, carrying optional url, progress, update info or
 * page source.
 */
package cn.obbenix.manager.model.event

import cn.obbenix.manager.model.pojo.Update

class MainEvent(val type: Int, val url: String? = "", val progress: Float? = null, val info: Update? = null, val pageSource: String? = null) {
    companion object {
        const val GET_INFO = 0
        const val INFO = 1
        const val DOWNLOAD = 2
        const val PROGRESS = 3
        const val SUCCESS = 4
    }
}
