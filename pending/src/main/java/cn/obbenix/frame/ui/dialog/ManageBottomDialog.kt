/*
 * A deprecated bottom sheet with up to four action rows plus cancel, configured entirely by
 * constructor arguments. initView hides each row whose label is null or empty, except the batch
 * row, which follows showBatchSetJobType instead. It then sets the labels and wires every row so
 * its optional action runs first and the sheet then dismisses with state loss allowed.
 */
package cn.obbenix.frame.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.DialogBottomManageBinding
import util.ClickUtil
import util.ViewUtil

@Deprecated(message = "废弃，请使用通用底部弹窗[BottomListDialog.kt]")
class ManageBottomDialog(
    val nameAction: (() -> Unit)? = null,
    val teamSettingAction: (() -> Unit)? = null,
    val exitEntAction: (() -> Unit)? = null,
    val nameText: String? = "",
    val teamSettingText: String? = "",
    val exitEntText: String? = "",
    val showBatchSetJobType: Boolean? = false,
    val batchSetJobTypeAction: (() -> Unit)? = null
) : BaseBottomSheetDialogFragment<DialogBottomManageBinding>() {

    override val layout: Int = R.layout.dialog_bottom_manage

    val cancelable: Boolean = true

    override fun initView(view: View?, savedInstanceState: Bundle?) {

        // Picks one of two colors by whether teamSettingText equals that exact string; the result
        // is applied to exitEntTv, not to teamSetTv.
        val teamSettingTextColor = Color.parseColor(if (teamSettingText=="本单位添加") "#08A86D" else "#FF4E47")
        binding.actionTv.visibility = if (nameText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.teamSetTv.visibility = if (teamSettingText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.exitEntTv.visibility = if (exitEntText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // divider2 uses the team-setting row's visibility rule, so it disappears together with
        // that row.
        binding.divider2.visibility = if (teamSettingText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Compared with true because the flag is nullable, so both null and false hide the batch
        // row and its divider.
        ViewUtil.setVisible(binding.batchSetJobType, showBatchSetJobType==true)
        ViewUtil.setVisible(binding.jobTypeDividerView, showBatchSetJobType==true)

        binding.actionTv.text = nameText
        binding.teamSetTv.text = teamSettingText
        binding.exitEntTv.text = exitEntText
        binding.exitEntTv.setTextColor(teamSettingTextColor)

        ClickUtil.setOnClick(binding.actionTv) {
            nameAction?.invoke()
            // Dismissal runs even when the action is null, so a row without a callback just closes
            // the sheet.
            dismissAllowingStateLoss()
        }

        ClickUtil.setOnClick(binding.teamSetTv) {
            teamSettingAction?.invoke()
            dismissAllowingStateLoss()
        }

        ClickUtil.setOnClick(binding.exitEntTv) {
            exitEntAction?.invoke()
            dismissAllowingStateLoss()
        }

        ClickUtil.setOnClick(binding.batchSetJobType) {
            batchSetJobTypeAction?.invoke()
            dismissAllowingStateLoss()
        }

        ClickUtil.setOnClick(binding.cancelTv) {
            dismissAllowingStateLoss()
        }
    }
}
