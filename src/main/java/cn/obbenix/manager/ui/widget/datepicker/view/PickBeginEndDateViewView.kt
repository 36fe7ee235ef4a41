/*
 * Lets the user pick a begin and an end date on two calendar pages in a two-page ViewPager with a
 * tab strip, and hands both timestamps in milliseconds to a listener on confirm. Construction sets
 * both timestamps, using the current time for any non-positive input, and inflates the layout. It
 * then builds the two calendar views, whose change listeners write back into the fields and
 * refresh the tab titles. Tapping confirm checks the pair and either shows a toast or invokes the
 * listener.
 */
package cn.obbenix.manager.ui.widget.datepicker.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.obbenix.manager.R
import cn.obbenix.manager.ui.widget.indicator.IndicatorHelper
import com.zenletor.core.ext.color
import com.zenletor.core.ext.toDateString
import com.zenletor.core.ext.toast
import java.util.Calendar
import net.lucode.hackware.magicindicator.MagicIndicator

class PickBeginEndDateViewView(
    context: Context, attrs: AttributeSet?, defStyle: Int,
    beginTime: Long = 0, endTime: Long = 0
) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Delegates to the attrs constructor with a null attrs, which in turn passes a defStyle of 0.
     */
    constructor(context: Context, beginTime: Long = 0, endTime: Long = 0) :
        this(context, null, beginTime, endTime)

    constructor(context: Context, attrs: AttributeSet?, beginTime: Long = 0, endTime: Long = 0) :
        this(context, attrs, 0, beginTime, endTime)

    private var selectListener: ((beginTime: Long, endTime: Long) -> Unit)? = null
    private var beginTime: Long
    private var endTime: Long
    private lateinit var beginView: GregorianLunarCalendarView
    private lateinit var endView: GregorianLunarCalendarView

    //选择身份证  开始时间可以大于当前时间
    private var isChooseIDCard = false
    private var indicatorHelper: IndicatorHelper? = null

    init {
        val currentTime = currentTime
        // Because 0 or negative inputs become the current time, both fields start positive, so
        // each calendar opens on a real date.
        this.beginTime = if (beginTime <= 0) currentTime else beginTime
        this.endTime = if (endTime <= 0) currentTime else endTime
        LayoutInflater.from(context).inflate(R.layout.view_pick_begin_end_date, this)
        findViewById<TextView>(R.id.tv_confirm)!!.setOnClickListener(
            OnClickListener { v: View? -> doConfirm() })
        initCalendars()
        val viewPager = findViewById<ViewPager>(R.id.vp_date)!!
        val pagerAdapter: PagerAdapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            // Position 0 maps to the begin calendar and every other position to the end calendar.
            // The same two views are reused, so destroyItem must detach them; addView would throw
            // if a view still had a parent.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val obj: View = if (position == 0) {
                    beginView
                } else {
                    endView
                }
                container.addView(obj)
                return obj
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
                super.destroyItem(container, position, obj)
            }

            override fun getCount(): Int {
                return 2
            }
        }
        viewPager.adapter = pagerAdapter
        val indicatorHelper = IndicatorHelper.get(context)
        this.indicatorHelper = indicatorHelper.bind(
            findViewById(R.id.vp_date),
            findViewById<MagicIndicator>(R.id.magicIndicator)!!
        )
            .setTitleViewHorizontalPadding(12)
            .setTabHorizontalPadding(25)
            .setSelectTextColor("#484848")
            .setUnSelectTextColor("#848484")
            .setSelectTextSize(14).setUnSelectTextSize(14)
            .setIndicatorColor("#22BB62")
            .setIndicatorHeight(2)
            .setIndicatorRoundRadius(1)
            .setData(arrayOf("开始时间", "结束时间"))
            .setOnTabClick { it1: Int ->
                val title = findViewById<TextView>(R.id.tv_title)!!
                // Tab clicks only swap the heading text between the two fixed labels; the selected
                // dates are not shown here.
                title.text = if (it1 == 0) "开始时间" else "结束时间"
            }.create()
    }

    /**
     * When true, doConfirm skips its end-not-after-now check, so both dates may lie in the future.
     */
    fun setIsChooseIDCard(isChooseIDCard: Boolean) {
        this.isChooseIDCard = isChooseIDCard
    }

    private fun initCalendars() {
        val beginCalendar = Calendar.getInstance()
        beginCalendar.timeInMillis = beginTime
        beginView = GregorianLunarCalendarView(context)
        beginView.init(beginCalendar)
        beginView.setColor(
            context.color(
                R.color.text_363636
            ), context.color(R.color.text_a9a9a9)
        )
        // Each date change stores the new millis in the matching field, so doConfirm always sees
        // the latest pick without reading the views.
        beginView.setOnDateChangedListener { data: GregorianLunarCalendarView.CalendarData ->
            beginTime = data.calendar.timeInMillis
            refreshTitles()
        }
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = endTime
        endView = GregorianLunarCalendarView(context)
        endView.init(endCalendar)
        endView.setColor(
            context.color(
                R.color.text_363636
            ), context.color(R.color.text_484848)
        )
        endView.setOnDateChangedListener { data: GregorianLunarCalendarView.CalendarData ->
            endTime = data.calendar.timeInMillis
            refreshTitles()
        }
        // During init indicatorHelper is still null, so the first tab names come from setData;
        // later calls show formatted dates.
        refreshTitles()
    }

    private fun refreshTitles() {
        val beginTimeTitle =
            if (beginTime > 0) beginTime.toDateString(
                "yyyy.MM.dd"
            ) else "开始时间"
        // A positive timestamp shows as yyyy.MM.dd, and anything else falls back to the plain
        // label.
        val endTimeTitle = if (endTime > 0) endTime.toDateString("yyyy.MM.dd") else "结束时间"
        indicatorHelper?.refreshNames(arrayOf(beginTimeTitle, endTimeTitle))
    }

    private val currentTime: Long
        get() = System.currentTimeMillis()

    /**
     * Checks run in order and stop at the first failure, each with its own toast. For example,
     * begin 2000 and end 1000 fails the order check. Without isChooseIDCard, end 1000 and now 500
     * fails the last check. With no listener set, nothing happens at all.
     */
    private fun doConfirm() {
        if (selectListener != null) {
            if (beginTime <= 0) {
                toast("请选择开始时间")
                return
            }
            if (endTime <= 0) {
                toast("请选择结束时间")
                return
            }
            if (beginTime > endTime) {
                toast("开始时间不能大于结束时间")
                return
            }
            if (!isChooseIDCard && endTime > currentTime) {
                toast("结束时间必须不能大于当前时间")
                return
            }
            selectListener!!.invoke(beginTime, endTime)
        }
    }

    /**
     * Passing null, the default, clears the listener, after which confirm does nothing.
     */
    fun setOnSelectListener(selectListener: ((beginTime: Long, endTime: Long) -> Unit)? = null) {
        this.selectListener = selectListener
    }
}
