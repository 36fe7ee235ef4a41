/*
 * Parcelable workbench screen state: an integer status defaulting to 0 and a nullable list of
 * Workbench entries.
 */
package cn.obbenix.home.contract

import android.os.Parcelable
import cn.obbenix.home.pojo.Workbench
import kotlinx.parcelize.Parcelize

class WorkbenchV2Contract {
    @Parcelize
    data class State(
        val status: Int = 0,
        val list: List<Workbench>? = null
    ) : Parcelable
}
