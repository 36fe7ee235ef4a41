/*
 * Bottom sheet that wraps a begin/end date picker view. A null begin or end time reaches the view
 * as 0, and a selection passes both times to the optional listener before dismissing.
 */
package cn.obbenix.manager.ui.widget.dialog

import android.content.Context
import cn.obbenix.manager.ui.widget.datepicker.view.PickBeginEndDateViewView
import com.zenletor.core.ui.base.BaseBottomSheetDialog

/** 开始-结束时间选择器**/
class PickDateBEDialog(
    context: Context,
    beginTime: Long? = 0,
    endTime: Long? = 0,
    //是否选择身份证
    isChooseIDCard: Boolean = false,
    selectListener: ((beginTime: Long?, endTime: Long?) -> Unit)? = null
) : BaseBottomSheetDialog(context) {

    private var pickView =
        PickBeginEndDateViewView(context, beginTime ?: 0, endTime ?: 0)

    init {
        // The sheet is dismissed on selection whether or not a listener was given.
        pickView.setOnSelectListener { beginTime, endTime ->
            selectListener?.run { invoke(beginTime, endTime) }
            dismiss()
        }
        pickView.setIsChooseIDCard(isChooseIDCard)
        setContentView(pickView)
    }

}
