/*
 * Bottom sheet that edits urge settings: a do-not-disturb start and end time and a daily receive
 * limit. The setting travels as lenient JSON in the arguments and is filled into the views by
 * applySetting from initView. Callers may also call applySetting later, before or after the view
 * exists, but it stops changing anything once the user has edited. Confirm validates the input and
 * hands a new UrgeSetting to the callback; the dialog does not dismiss itself there.
 */
package cn.obbenix.nim.ui.urge

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.nim.R
import cn.obbenix.nim.api.pojo.UrgeSetting
import cn.obbenix.nim.databinding.DialogUrgeSettingBinding
import cn.obbenix.ui.dialogs.DateDialog
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toast
import json.GsonHolder

internal class UrgeSettingDialog : BaseBottomSheetDialogFragment<DialogUrgeSettingBinding>() {

    private var onConfirm: ((UrgeSetting) -> Unit)? = null
    /**
     * This is the last setting filled into the views, so applying an equal one again does nothing.
     */
    private var setting: UrgeSetting? = null
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * Set by typing outside updating and by every time pick; once it is true, applySetting ignores
     * incoming settings.
     */
    private var edited = false
    // 回填设置时为 true，避免文本监听把回填当作用户编辑
    private var updating = false

    override val layout: Int = R.layout.dialog_urge_setting

    override var isCancelableOutside: Boolean = false

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        // A missing or null "setting" argument applies null, which shows both placeholders and an
        // empty limit.
        applySetting(
            arguments?.getString("setting")
                ?.let { GsonHolder.getInstance().adapter(UrgeSetting::class.java).lenient().fromJson(it) }
        )
        binding.etDailyLimit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!updating) edited = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        binding.ivClose.throttleClicks {
            dismissAllowingStateLoss()
        }
        binding.tvCancel.throttleClicks {
            dismissAllowingStateLoss()
        }
        binding.tvStartTime.throttleClicks {
            pickTime(true)
        }
        binding.tvEndTime.throttleClicks {
            pickTime(false)
        }
        binding.tvConfirm.throttleClicks {
            confirm()
        }
    }

    private fun pickTime(isStart: Boolean) {
        val time = if (isStart) startTime else endTime
        val parts = time?.split(":")
        // With no stored time or an unparseable one, the picker opens at 22:00 for start and 08:00
        // for end; a stored "23:30" opens at 23 and 30.
        val hour = parts?.getOrNull(0)?.toIntOrNull() ?: if (isStart) 22 else 8
        val minute = parts?.getOrNull(1)?.toIntOrNull() ?: 0
        DateDialog.showTimePicker(parentFragmentManager, hour, minute) { selectedHour, selectedMinute ->
            val formatted = String.format("%02d:%02d", selectedHour, selectedMinute)
            edited = true
            if (isStart) {
                startTime = formatted
                showTime(binding.tvStartTime, formatted, "开始时间")
            } else {
                endTime = formatted
                showTime(binding.tvEndTime, formatted, "结束时间")
            }
        }
    }

    private fun confirm() {
        val start = startTime
        val end = endTime
        // Both times must be picked before the limit is even read.
        if (start.isNullOrBlank() || end.isNullOrBlank()) {
            toast("请选择免打扰时段")
            return
        }
        // Empty or non-numeric input gives null. Values under 10 are rejected, "12" passes, and
        // every rejection leaves the dialog open.
        val limit = binding.etDailyLimit.text?.toString()?.trim()?.toIntOrNull()
        if (limit == null) {
            toast("请输入每日催办接收上限")
            return
        }
        if (limit < 10) {
            toast("请设置>=10条")
            return
        }
        onConfirm?.invoke(UrgeSetting(start, end, limit))
    }

    fun applySetting(setting: UrgeSetting?) {
        // 用户已编辑过时，不再用传入的设置覆盖
        if (edited) return
        // Before the view exists, the setting is written to a fresh arguments Bundle so initView
        // picks it up. This replaces any earlier arguments.
        if (!isAdded || view == null) {
            arguments = Bundle().apply {
                putString("setting", setting?.let { GsonHolder.getInstance().adapter(UrgeSetting::class.java).lenient().toJson(it) })
            }
            return
        }
        if (setting == this.setting) return
        this.setting = setting
        // The flag stays true across setText so the watcher does not count the fill as a user
        // edit.
        updating = true
        startTime = setting?.dndStartTime?.takeIf { it.isNotBlank() }
        endTime = setting?.dndEndTime?.takeIf { it.isNotBlank() }
        showTime(binding.tvStartTime, startTime, "开始时间")
        showTime(binding.tvEndTime, endTime, "结束时间")
        // A null, zero or negative limit leaves the field empty.
        binding.etDailyLimit.setText(setting?.dailyReceiveLimit?.takeIf { it > 0 }?.toString().orEmpty())
        updating = false
    }

    fun setOnConfirm(onConfirm: (UrgeSetting) -> Unit) {
        this.onConfirm = onConfirm
    }

    private fun showTime(view: TextView, time: String?, placeholder: String) {
        if (time.isNullOrBlank()) {
            view.text = placeholder
            view.setTextColor(Color.parseColor("#A9AEB8"))
        } else {
            view.text = formatTime(time)
            view.setTextColor(Color.parseColor("#1D2129"))
        }
    }

    /**
     * Turns the stored "07:05" into "7 : 05" with an unpadded hour; text that does not parse as
     * hour and minute is returned unchanged.
     */
    private fun formatTime(time: String): String {
        val parts = time.split(":")
        val hour = parts.getOrNull(0)?.toIntOrNull() ?: return time
        val minute = parts.getOrNull(1)?.toIntOrNull() ?: return time
        return "$hour : ${"%02d".format(minute)}"
    }

    companion object {
        fun show(
            fm: FragmentManager,
            setting: UrgeSetting?,
            onConfirm: (UrgeSetting) -> Unit
        ): UrgeSettingDialog {
            // Arguments are set before show so initView can read them. The returned instance lets
            // callers push newer settings through applySetting.
            return UrgeSettingDialog().apply {
                arguments = Bundle().apply {
                    putString("setting", setting?.let { GsonHolder.getInstance().adapter(UrgeSetting::class.java).lenient().toJson(it) })
                }
                setOnConfirm(onConfirm)
                show(fm, UrgeSettingDialog::class.java.simpleName)
            }
        }
    }
}
