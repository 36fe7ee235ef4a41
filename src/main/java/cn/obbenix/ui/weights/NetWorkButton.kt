/*
 * Switches a button between normal, loading and disabled looks driven by an integer status.
 * Attributes supply the initial status, texts, bold flag, spinner style and colors. The
 * view_state_button layout is inflated into the frame, and its text, loading text and spinner
 * views are looked up. Each setter except setNetButtonLoadingStyle stores its value and calls
 * refreshView. refreshView rewrites texts, visibilities, enabled state and the spinner animation
 * for the current status, then sets the background from stateDrawable, the construction-time
 * background, or a generated rounded state list, tried in that order.
 */
package cn.obbenix.ui.weights

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.util.StateSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import cn.obbenix.base.BaseApp
import cn.obbenix.resources.R
import common.ButtonStates
import common.Corners
import common.fillColor
import common.radiiOf
import com.zenletor.core.ext.color

class NetWorkButton(
    context: Context,
    attributeSet: AttributeSet,
) : FrameLayout(
    context, attributeSet
) {
    /**
     * 1 is clickable, 2 is loading, and 3 or any other value is disabled, as applied in
     * refreshView.
     */
    var status = 1
    val tvText: TextView

    var normalColor = Color.parseColor("#08A86D")
    var normalTextColor = Color.parseColor("#ffffff")
    var disableTextColor = Color.parseColor("#D9D9D9")
    /**
     * Initialized right after the FrameLayout constructor, so it holds the background that XML or
     * a style gave the view, before refreshView replaces it.
     */
    val defaultBackground: Drawable? = this.background

    private var text: String? = null
    private var loadingText: String? = null
    private val tvLoading: TextView
    var stateDrawable: StateListDrawable? = null


    private val progressImage: ImageView
    private var textBold = true
    /**
     * A value of 1 selects the light spinner drawable; any other value selects the default one.
     */
    private var loadingStyle = 0
    private var animator: ObjectAnimator? = null

    init {
        val attributes =
            context.obtainStyledAttributes(
                attributeSet,
                R.styleable.NetWorkButton,
                0,
                0,
            )
        status = attributes.getInt(R.styleable.NetWorkButton_netButtonStatus, status)
        text = attributes.getString(R.styleable.NetWorkButton_netButtonText)
        loadingText = attributes.getString(R.styleable.NetWorkButton_netButtonLoadingText)
        textBold = attributes.getBoolean(R.styleable.NetWorkButton_netButtonTextIsBold, true)
        loadingStyle =
            attributes.getInt(R.styleable.NetWorkButton_netButtonLoadingStyle, 0)
        normalColor = attributes.getColor(R.styleable.NetWorkButton_netButtonNormalColor, normalColor)
        normalTextColor =
            attributes.getColor(R.styleable.NetWorkButton_netButtonNormalTextColor, normalTextColor)
        disableTextColor =
            attributes.getColor(R.styleable.NetWorkButton_netButtonDisableTextColor, disableTextColor)
        attributes.recycle()
        LayoutInflater.from(context).inflate(R.layout.view_state_button, this, true)
        // These ids must exist in the inflated layout, or the !! throws during construction.
        tvText = findViewById<TextView>(R.id.tv)!!
        tvLoading = findViewById<TextView>(R.id.tvLoading)!!
        progressImage = findViewById<ImageView>(R.id.progressBar)!!
        tvText.paint.isFakeBoldText = textBold

        // Runs once the views are bound; refreshView then applies the initial status and
        // background.
        updateLoadingImage()

        refreshView()
    }

    private fun updateLoadingImage() {
        progressImage.setImageResource(
            if (loadingStyle == 1) {
                R.drawable.resource_ic_net_loading_light
            } else {
                R.drawable.resource_ic_net_loading
            }
        )
    }

    private fun startRotation() {
        // Makes one linear turn per second and repeats forever, until stopRotation cancels it and
        // drops the reference.
        animator = ObjectAnimator.ofFloat(progressImage, "rotation", 0f, 360f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }

    }

    fun getNetButtonStatus(): Int {
        return status
    }

    fun setNetButtonStatus(isClickable: Boolean) {
        // Maps true to the clickable status 1 and false to the disabled status 3.
        status = if (isClickable) {
            1
        } else {
            3
        }
        refreshView()
    }
    fun getStateListDrawable(): StateListDrawable? {
        return stateDrawable
    }

    private fun stopRotation() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the endless animator when the view leaves the window.
        stopRotation()
    }

    fun setNetButtonLoadingStyle(style: Int) {
        this.loadingStyle = style;
        // Only swaps the spinner image; visibility and animation wait for the next refreshView.
        updateLoadingImage()
    }

    fun setNetButtonLoadingText(text: String?) {
        this.loadingText = text;
        refreshView()
    }

    fun setNetButtonNormalColor(color: Int) {
        this.normalColor = color;
        refreshView()
    }


    fun setNetButtonStatus(status: Int) {
        this.status = status;
        refreshView()
    }

    fun setNetButtonText(text: String?) {
        this.text = text;
        refreshView()
    }

    fun setStateListDrawable(stateDrawable: StateListDrawable?) {
        this.stateDrawable = stateDrawable;
        refreshView()
    }

    private fun refreshView() {
        // A null text leaves the previously shown text in place rather than clearing it.
        if (text != null) {
            tvText.text = text
        }

        if (loadingText != null) {
            tvLoading.text = loadingText
        }

        // Stopping first means repeated refreshes in status 2 keep only one running animator.
        stopRotation()
        // The loading text is hidden by default and shown only in status 2, and only when it is
        // non-empty.
        tvLoading.visibility = View.GONE
        when (status) {
            1 -> {
                isEnabled = true
                progressImage.visibility = View.GONE
                tvText.visibility = View.VISIBLE
                tvText.setTextColor(normalTextColor)
            }

            2 -> {
                isEnabled = false
                // Loading replaces the main text with the spinner and the optional loading text,
                // and the view stays disabled for the whole time.
                startRotation()
                progressImage.visibility = View.VISIBLE
                if (!loadingText.isNullOrEmpty()) {
                    tvLoading.visibility = View.VISIBLE
                }
                tvText.visibility = View.GONE
            }

            3 -> {
                isEnabled = false
                progressImage.visibility = View.GONE
                tvText.visibility = View.VISIBLE
                tvText.setTextColor(disableTextColor)
            }

            else -> {
                isEnabled = false
                progressImage.visibility = View.GONE
                tvText.visibility = View.VISIBLE
                tvText.setTextColor(disableTextColor)
            }
        }

        // Fallback background: 8dp rounded rectangles for pressed, normal and any other state
        val background = stateDrawable ?: defaultBackground ?: StateListDrawable().apply {
            // Each layer has 8dp corners scaled by density, with a density of 1 if resources are
            // unavailable. The pressed layer composites a translucent black over normalColor, so
            // it renders darker than the default layer.
            addState(
                ButtonStates.pressedState(),
                GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    cornerRadii = radiiOf(Corners().apply {
                        setAll(8F * (BaseApp.instance.resources?.displayMetrics?.density ?: 1F))
                    })
                    fillColor(this, ColorUtils.compositeColors(0x1A000000, normalColor))
                }
            )
            addState(
                ButtonStates.defaultState(),
                GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    cornerRadii = radiiOf(Corners().apply {
                        setAll(8F * (BaseApp.instance.resources?.displayMetrics?.density ?: 1F))
                    })
                    fillColor(this, normalColor)
                }
            )
            // Listed last because a StateListDrawable uses the first entry that matches, and
            // WILD_CARD matches any state set, so every unmatched state gets this fixed fill.
            addState(
                StateSet.WILD_CARD,
                GradientDrawable().apply {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    cornerRadii = radiiOf(Corners().apply {
                        setAll(8F * (BaseApp.instance.resources?.displayMetrics?.density ?: 1F))
                    })
                    fillColor(this, color("#f4f4f4"))
                }
            )
        }
        background?.let { setBackground(it) }


    }

    companion object

}
