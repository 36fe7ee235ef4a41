/*
 * Bottom sheet with a single switch that toggles label display through a view model, which
 * setViewModel must supply before the view is built.
 */
package cn.obbenix.frame.ui.dialog

import android.os.Bundle
import android.view.View
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.DialogLabelSettingBinding
import cn.obbenix.frame.viewmodule.AddressBookOrgTreeViewModel
import util.setDebouncedClick

class LabelSettingDialog : BaseBottomSheetDialogFragment<DialogLabelSettingBinding>() {

    override val layout: Int = R.layout.dialog_label_setting

    override var isCancelableOutside: Boolean = false

    private var viewModel: AddressBookOrgTreeViewModel? = null

    fun setViewModel(viewModel: AddressBookOrgTreeViewModel) {
        this.viewModel = viewModel
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.apply {
            titleTv.setText("显示设置")
            closeIv.setDebouncedClick {
                dismissAllowingStateLoss() // 关闭
            }

            // Without a view model the switch starts off and toggling it does nothing.
            labelSwitch.isChecked = viewModel?.showLabel ?: false
            // The listener is attached after the initial state is set, so restoring the state does
            // not call loadLabels.
            labelSwitch.setOnCheckedChangeListener { button, checked ->
                viewModel?.loadLabels(checked)
            }
        }
    }
}
