/*
 * Opens a bottom sheet of six fixed education levels and sends the chosen label to modifyUserInfo
 * under the key education.
 */
package cn.obbenix.manager.ui.module.main.mine

import android.view.View
import cn.obbenix.manager.ui.widget.dialog.bottomSheets

class PersonalInformationEducationClick(private val activity: PersonalInformationActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        bottomSheets(activity.getCurrentActivity(), "选择教育水平", arrayOf("初中以下","初中毕业","高中毕业","大专","本科","硕士")){ _, item ->
            activity.infoViewModel.modifyUserInfo(mapOf("education" to item))
        }
    }
}
