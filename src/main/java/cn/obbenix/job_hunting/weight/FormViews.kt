package cn.obbenix.job_hunting.weight

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cn.obbenix.job_hunting.pojo.MultiItemBean

private const val ANDROID = "http://schemas.android.com/apk/res/android"

/**
 * A row of the publish form: its title (android:text) and its own views, an error line under it
 * (the text is android:hint until one is given) and an optional divider.
 */
open class FormItem(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val title = TextView(context).apply { text = attrs?.getAttributeValue(ANDROID, "text") }
    protected val row = LinearLayout(context).apply { addView(title, LayoutParams(-2, -2)) }
    private val tvError = TextView(context).apply { setTextColor(Color.RED); isVisible = false }
    private val divider = View(context).apply { setBackgroundColor(0x0F000000) }
    var errorText: String? = attrs?.getAttributeValue(ANDROID, "hint")

    init {
        orientation = VERTICAL
        addView(row, LayoutParams(-1, -2))
        addView(tvError, LayoutParams(-2, -2))
        addView(divider, LayoutParams(-1, 1))
    }

    fun setError(error: Boolean) {
        tvError.text = errorText
        tvError.isVisible = error
    }

    fun showError(error: Boolean, text: String) {
        errorText = text
        setError(error)
    }

    open fun hasError() = tvError.isVisible

    fun setErrorTip(tip: String) {
        errorText = tip
    }

    fun setNeedDivider(need: Boolean) {
        divider.isVisible = need
    }

    open fun reset() = setError(false)
}

/** A row whose value is picked elsewhere and shown here. */
class FormSelectItem(context: Context, attrs: AttributeSet?) : FormItem(context, attrs) {
    val tvContent = TextView(context).also { row.addView(it, LayoutParams(0, -2, 1f)) }

    fun setContent(content: String?) {
        tvContent.text = content
    }

    fun getContent() = tvContent.text.toString()
}

/** A row typed into, with an optional unit after the field. */
class FormInputItem(context: Context, attrs: AttributeSet?) : FormItem(context, attrs) {
    val editText = EditText(context).also { it.hint = errorText; row.addView(it, LayoutParams(0, -2, 1f)) }
    val unit = TextView(context).also { row.addView(it, LayoutParams(-2, -2)) }

    fun setTip(tip: String) {
        editText.hint = tip.ifEmpty { errorText }
    }

    override fun hasError() = super.hasError() || editText.error != null

    override fun reset() {
        editText.text = null
        super.reset()
    }
}

/** An age range: the lowest and the highest age. */
class FormAgeItem(context: Context, attrs: AttributeSet?) : FormItem(context, attrs) {
    val editText = EditText(context).also { row.addView(it, LayoutParams(0, -2, 1f)) }
    val editText2 = EditText(context).also {
        row.addView(TextView(context).apply { text = " ~ " })
        row.addView(it, LayoutParams(0, -2, 1f))
    }

    /** Marks the lowest ([first]) or the highest age as wrong. */
    fun showError(error: Boolean, text: String, first: Boolean) {
        (if (first) editText else editText2).error = if (error) text else null
        showError(error, text)
    }

    override fun hasError() = super.hasError() || editText.error != null || editText2.error != null

    override fun reset() {
        editText.text = null
        editText2.text = null
        editText.error = null
        editText2.error = null
        super.reset()
    }
}

/** One choice out of a few options; a tap picks one and tells the listener its index. */
class FormChoiceGroup(context: Context, attrs: AttributeSet?) : FormItem(context, attrs) {
    var data: List<MultiItemBean> = emptyList()
        private set
    private var listener: ((Int) -> Unit)? = null
    private val options = LinearLayout(context).also { row.addView(it, LayoutParams(0, -2, 1f)) }

    fun setData(list: List<MultiItemBean>) {
        data = list
        options.removeAllViews()
        list.forEachIndexed { index, bean ->
            options.addView(TextView(context).apply {
                text = bean.item
                isSelected = bean.isSelected
                setTextColor(if (bean.isSelected) Color.BLUE else Color.DKGRAY)
                setPadding(16, 8, 16, 8)
                setOnClickListener {
                    list.forEach { it.isSelected = it === bean }
                    setData(list)
                    listener?.invoke(index)
                }
            })
        }
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun reset() {
        data.forEach { it.isSelected = false }
        setData(data)
        super.reset()
    }
}
