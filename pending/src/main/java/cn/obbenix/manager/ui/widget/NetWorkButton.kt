/*
 * A compound button that inflates a layout holding a rounded container, a label and a progress
 * bar, and redraws itself from an integer state. The starting state, label and normal color come
 * from XML attributes. Each setter stores its value and re-runs updateUI, which rebuilds
 * clickability, the press effect, visibility and colors from the stored fields. The inner layout
 * forwards throttled clicks to this view's performClick only in the NORMAL state.
 */
package cn.obbenix.manager.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.obbenix.manager.R
import cn.obbenix.manager.ext.getColor

import com.zenletor.core.ext.gone
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.visible
import com.zenletor.core.utils.JLog

import top.androidman.SuperRelativeLayout

class NetWorkButton(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    /**
     * State codes accepted by setNetButtonStatus(Int) and the state attribute; any other value is
     * drawn the same way as NO_CLICKABLE.
     */
    companion object {
        const val NORMAL = 1
        const val LOADING = 2
        const val NO_CLICKABLE = 3
    }

    private var state = NORMAL
    private var text: String? = null
    /**
     * Fill color used only in NORMAL; the resource value is a default that the normalColor
     * attribute can replace.
     */
    private var normalColor:Int = ContextCompat.getColor(context, R.color.bg_22bb62)


    private val superLayout: SuperRelativeLayout
    private val tv: TextView
    private val progressBar : ProgressBar


    init {
        // Attributes are read before inflating. A missing state attribute keeps NORMAL, and a
        // missing text leaves text null.
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.NetWorkButton)
        state =  ta.getInt(R.styleable.NetWorkButton_state, state)
        text = ta.getString(R.styleable.NetWorkButton_text)
        normalColor = ta.getColor(R.styleable.NetWorkButton_normalColor, normalColor)
        ta.recycle()
        // The three views must be looked up before updateUI runs, since it touches all of them.
        LayoutInflater.from(context).inflate(R.layout.view_state_button,this, true)
        superLayout = findViewById(R.id.superRelativeLayout)
        tv = findViewById(R.id.tv)
        progressBar = findViewById(R.id.progressBar)
        updateUI()
    }


    fun setNetButtonStatus(state: Int) {
        this.state = state
        updateUI()
    }

    fun setNetButtonStatus(isClickable: Boolean) {
        this.state = if (isClickable) NORMAL else NO_CLICKABLE
        updateUI()
    }

    fun setNetButtonText(text: String?) {
        this.text = text
        updateUI()
    }

    fun setNetButtonNormalColor(color: Int) {
        this.normalColor = color
        updateUI()
    }

    private fun updateUI() {
        // A null label leaves whatever the TextView already shows, so passing null to
        // setNetButtonText does not clear it.
        text?.let {
            tv.text = it
        }
        // Drops the listener from the previous call, so the inner layout keeps reacting to clicks
        // only when the NORMAL branch sets it again.
        superLayout.setOnClickListener(null)
        when (state) {
            NORMAL -> {
                isClickable = true
                JLog.d(state.toString())
                superLayout.openPressedEffect = true
                superLayout.throttleClicks {
                    performClick()
                }
                progressBar.gone()
                tv.visible()
                superLayout.normalColor = normalColor
                tv.setTextColor("#ffffff".getColor())
            }
            // While loading, the label is hidden behind the progress bar and its text color is
            // left as it was.
            LOADING -> {
                isClickable = false
                superLayout.openPressedEffect = false
                progressBar.visible()
                tv.gone()
                superLayout.normalColor = "#F4F4F4".getColor()
            }
            NO_CLICKABLE -> {
                isClickable = false
                superLayout.openPressedEffect = false
                progressBar.gone()
                tv.visible()
                superLayout.normalColor = "#F4F4F4".getColor()
                tv.setTextColor("#D8D8D8".getColor())
            }
            else -> {
                isClickable = false
                superLayout.openPressedEffect = false
                progressBar.gone()
                tv.visible()
                superLayout.normalColor = "#F4F4F4".getColor()
                tv.setTextColor("#D8D8D8".getColor())
            }
        }
    }
}
