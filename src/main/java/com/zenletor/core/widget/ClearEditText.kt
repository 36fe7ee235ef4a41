/*
 * EditText that shows a clear icon on the right while it is focused and non-empty, and empties the
 * text when the icon is tapped. The view registers itself as its own touch, focus and text
 * listener. The public listener setters only store the callers' listeners, which onTouch and
 * onFocusChange forward to. Text watching is added on attach and removed on detach.
 */
package com.zenletor.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.zenletor.core.R

class ClearEditText : EditText, View.OnFocusChangeListener, View.OnTouchListener, TextWatcher {
    private lateinit var clearIcon: Drawable
    /**
     * Callers' listeners are kept here because the view occupies the real listener slots itself.
     */
    private var onFocusListener : OnFocusChangeListener? = null
    private var onTouchListener : OnTouchListener? = null

    constructor(context: Context) : super(context) {
        clearIcon = (ContextCompat.getDrawable(this.context, R.drawable.ic_delete_core)?: throw NullPointerException()).let { DrawableCompat.wrap(it) }
        // Bounds must be set by hand because setCompoundDrawables uses the drawable's own bounds.
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        // A new drawable is visible by default, so this hide call is not skipped by the early
        // return and marks the icon hidden.
        setClearIconVisible(false)
        // super is called because the overrides below only record listeners.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clearIcon = (ContextCompat.getDrawable(this.context, R.drawable.ic_delete_core)?: throw NullPointerException()).let { DrawableCompat.wrap(it) }
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        setClearIconVisible(false)
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        clearIcon = (ContextCompat.getDrawable(this.context, R.drawable.ic_delete_core)?: throw NullPointerException()).let { DrawableCompat.wrap(it) }
        clearIcon.setBounds(0, 0, clearIcon.intrinsicWidth, clearIcon.intrinsicHeight)
        setClearIconVisible(false)
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        super.addTextChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        super.removeTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Only a focused field shows the icon, so text set while unfocused leaves it hidden.
        if (isFocused) {
            setClearIconVisible(s != null && s.isNotEmpty())
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            setClearIconVisible(text != null && text.length > 0)
        } else {
            setClearIconVisible(false)
        }
        onFocusListener?.onFocusChange(v, hasFocus)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.run {
            // The hit zone is the icon's width inside the right padding. With width 500,
            // paddingRight 20 and a 48 px icon, x must exceed 432.
            val touchable: Boolean = x.toInt() > (width - paddingRight - clearIcon.intrinsicWidth)
            if (clearIcon.isVisible && touchable) {
                if (action == MotionEvent.ACTION_UP) {
                    setText("")
                }
                // Every event in the zone is consumed, not just ACTION_UP, so the EditText does
                // not process touches on the icon.
                return true
            }
            // Outside the zone, returning false when there is no listener lets the EditText handle
            // the touch normally.
            return onTouchListener?.onTouch(v, event) ?: false
        }
        return false
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        onTouchListener = listener
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        onFocusListener = listener
    }

    private fun setClearIconVisible(visible: Boolean) {
        if (clearIcon.isVisible == visible) {
            return
        }
        clearIcon.setVisible(visible, false)
        compoundDrawables.apply {
            // Showing puts the icon in the right slot. Hiding keeps that slot's drawable unless it
            // is the icon.
            setCompoundDrawables(this[0], this[1], if (visible) clearIcon else this[2].takeIf { it !== clearIcon }, this[3])
        }
    }
}
