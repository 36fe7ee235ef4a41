/*
 * Bottom sheet that picks one date. init sets the layout and onCreate wires the views. The
 * calendar view keeps selectTime current, and confirm reports either that time or
 * ENDURING_EFFECTIVE when the checkbox is ticked, then dismisses.
 */
package cn.obbenix.manager.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import cn.obbenix.manager.R
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.setVisibleOrGone
import com.zenletor.core.ui.base.BaseBottomSheetDialog
import android.widget.CheckBox
import android.widget.TextView
import cn.obbenix.manager.ui.widget.datepicker.view.GregorianLunarCalendarView
import java.util.Calendar

/**
 * 单个时间选择器
 * @param title
 * @param time 返回多少时间
 * @param isShowCheckBox 是否显示长期有效
 * @param selectListener 时间选择回调
 */
class PickDateDialog(
    context: Context,
    val title: String? = null,
    val time: Long? = null,
    var isShowCheckBox: Boolean = false,
    val selectListener: ((time: Long) -> Unit)? = null
) : BaseBottomSheetDialog(context) {
    /**
     * Millis of the date shown or last changed in the calendar. initView seeds it from time, or
     * from the current clock when time is null.
     */
    private var selectTime: Long = 0
    /**
     * These views are looked up again on every access, and each !! throws if the layout lacks that
     * id.
     */
    private val checkBox get() = findViewById<CheckBox>(R.id.checkBox)!!
    private val tvTitle get() = findViewById<TextView>(R.id.tvTitle)!!
    private val glCalendarView get() = findViewById<GregorianLunarCalendarView>(R.id.glCalendarView)!!
    private val tvConfirm get() = findViewById<TextView>(R.id.tvConfirm)!!
    private val tvCancel get() = findViewById<TextView>(R.id.tvCancel)!!

    companion object {
        /**
         * 长期有效时间，是-1
         */
        const val ENDURING_EFFECTIVE: Long = -1
    }


    init {
        setContentView(R.layout.view_pick_date)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set in init, so its views exist by now.
        initView()
    }

    private fun initView() {
        // A null time means no date was given, so the checkbox starts ticked and is forced
        // visible. For example, time = null makes confirm report -1 unless the user unticks the
        // box.
        checkBox.isChecked = time == null
        if (time == null) {
            isShowCheckBox = true
        }
        checkBox.setVisibleOrGone(isShowCheckBox)
        selectTime = time ?: System.currentTimeMillis()
        tvTitle.text = title
        //设置初始值
        val cal = Calendar.getInstance()
        cal.timeInMillis = selectTime

        //初始化显示
        glCalendarView.init(cal)
        glCalendarView.setColor(
            context.color(R.color.text_363636), context.color(R.color.text_a9a9a9)
        )

        //设置日期变化监听
        glCalendarView.setOnDateChangedListener {
            //选择的时间
            selectTime = it.calendar.timeInMillis
        }

        tvConfirm.click {
            // The checkbox wins over any picked date, so a ticked box reports -1 even after the
            // calendar was changed.
            if (checkBox.isChecked) {
                selectListener?.invoke(ENDURING_EFFECTIVE)
            } else {
                selectListener?.invoke(selectTime)
            }
            dismiss()
        }

        tvCancel.click {
            dismiss()
        }
    }
}
