/*
 * TextView that counts down seconds, showing prefix, remaining count and suffix, then restores its
 * earlier text and re-enables itself. run ticks once a second by re-posting itself to the view.
 * With a recordKey, the remaining count and a timestamp are saved through SPUtils on detach and
 * read back on attach. This lets the countdown resume after the view is recreated.
 */
package com.zenletor.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenletor.core.R
import com.zenletor.core.utils.SPUtils

class CountdownTextView : AppCompatTextView, Runnable {
    private var totalTime = 60
    private var currentTime = 0
    private var recordText: CharSequence? = null
    private var prefixText = ""
    private var suffixText = " s"
    /**
     * An empty key turns saving and resuming off.
     */
    private var recordKey = ""
    private var clickStart = false


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CountdownTextView)
        totalTime = array.getInt(R.styleable.CountdownTextView_cv_totalTime, totalTime)//总时间
        clickStart = array.getBoolean(R.styleable.CountdownTextView_cv_clickStart, clickStart)//被点击后开启倒计时
        recordKey = array.getString(R.styleable.CountdownTextView_cv_recordKey) ?: recordKey//记录key
        prefixText = array.getString(R.styleable.CountdownTextView_cv_prefixText) ?: prefixText//前缀
        suffixText = array.getString(R.styleable.CountdownTextView_cv_suffixText) ?: suffixText//后缀
        array.recycle()
    }

    override fun onAttachedToWindow() {
        //读取保存的数据
        if (recordKey.isNotEmpty()) {
            val now = System.currentTimeMillis()
            val lastTimeKey = "${recordKey}_currentTime"
            val last = SPUtils.getInstance("app_def_sp", 0).get(lastTimeKey, now)
                ?: SPUtils.getInstance("app_def_sp", 0).getObj(lastTimeKey, Long::class.javaObjectType)
                ?: now
            val endTime = SPUtils.getInstance("app_def_sp", 0).get(recordKey, 0)
                ?: SPUtils.getInstance("app_def_sp", 0).getObj(recordKey, Int::class.javaObjectType) ?: 0
            // Elapsed whole seconds since detach: 45 s left, detached 10 s ago, gives
            // countdown(35). With no saved timestamp, last is now and elapsed is 0. With no saved
            // count, endTime is 0 and the record is cleared.
            val time = (now - last) / 1000
            if (time < endTime) {
                countdown(endTime - time.toInt())
            } else {
                clearRecord()
            }
        }
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        //移除消息,保存数据
        if (recordKey.isNotEmpty()) {
            SPUtils.put(recordKey, currentTime)
            SPUtils.put("${recordKey}_currentTime", System.currentTimeMillis())
        }
        // Stops pending ticks so a detached view is not updated.
        removeCallbacks(this)
        super.onDetachedFromWindow()
    }

    fun countdown(time: Int = totalTime) {
        if (time == 0) {
            return
        }
        recordText = text
        // Disabled while counting, which keeps further clicks from restarting it.
        isEnabled = false
        currentTime = time
        post(this)
    }

    fun resetState() {
        // Makes the next tick end the countdown and restore the text.
        currentTime = 0                                   // 重置状态
    }

    override fun performClick(): Boolean {
        // super runs first so click listeners fire before the countdown starts.
        val performClick = super.performClick()
        if (clickStart) {
            countdown()
        }
        return performClick
    }

    override fun run() {
        if (currentTime == 0) {
            text = recordText
            isEnabled = true
            removeCallbacks(this)
            if (recordKey.isNotEmpty()) {
                clearRecord()
            }
        } else {
            // The decrement comes before display, so countdown(60) first shows 59, and shows 0 one
            // second before the text is restored.
            currentTime--
            text = "$prefixText$currentTime$suffixText"
            postDelayed(this, 1000)
        }
    }

    private fun clearRecord() {
        SPUtils.remove(recordKey)
        SPUtils.remove("${recordKey}_currentTime")
    }
}
