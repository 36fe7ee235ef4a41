package cn.obbenix.job_hunting.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import cn.obbenix.job_hunting.dialog.JobFiltrateDialog
import json.GsonHolder

/** The filter row of the worker list: city, sort (newest or score) and the filter dialog with the number of conditions. */
class WorkerFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val selectCity = TextView(context)
    val selectCityLayout = LinearLayout(context).apply { addView(selectCity) }
    private val sorts = listOf("最新", "评分").map { TextView(context).apply { text = it } }
    private val filtrateText = TextView(context).apply { isDuplicateParentStateEnabled = true }
    val filtrateLayout = LinearLayout(context).apply { addView(filtrateText) }
    private var onFinished: ((Int) -> Unit)? = null

    init {
        addView(selectCityLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        sorts.forEachIndexed { i, sort ->
            addView(sort, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            sort.setOnClickListener {
                sorts.forEach { it.isSelected = it === sort }
                onFinished?.invoke(i)
            }
        }
        addView(filtrateLayout, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        setFilter(0)
    }

    /** [block] gets the picked sort: 0 newest, 1 score. */
    fun setOnFinished(block: (Int) -> Unit) {
        onFinished = block
    }

    /** Sort and filter can be used only while [enabled]. */
    fun setEnabledView(enabled: Boolean) {
        sorts.forEach { it.isEnabled = enabled }
        filtrateLayout.isEnabled = enabled
    }

    fun setFilter(count: Int) {
        filtrateText.text = if (count > 0) "筛选($count)" else "筛选"
    }

    /** Opens the filter dialog with the conditions picked before; it answers on "filterListData" + [from]. */
    fun filtrate(activity: FragmentActivity, params: LiveData<Map<String, Any>>, from: String) {
        val picked = params.value?.get("filterConditions")
        JobFiltrateDialog().newInstance(picked?.let { GsonHolder.getInstance().adapter(Any::class.java).toJson(it) }, from)
            .show(activity.supportFragmentManager, "JobFiltrateDialog")
    }
}
