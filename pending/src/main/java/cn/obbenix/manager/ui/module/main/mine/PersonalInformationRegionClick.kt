/*
 * Shows the region picker and, once the user picks, sends province, city and area together in one
 * map to modifyUserInfo.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.view.View
import cn.obbenix.manager.ui.module.common.region.SelectRegionDialogFragment

class PersonalInformationRegionClick(val activity: PersonalInformationActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        SelectRegionDialogFragment{ province, city, area->
            activity.infoViewModel.modifyUserInfo(mapOf("province" to province,"city" to city,"area" to area))
        }.show(activity.getCurrentActivity())
    }
}
