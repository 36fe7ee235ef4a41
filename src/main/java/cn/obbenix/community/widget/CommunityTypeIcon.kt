/*
 * Fills one slot with text, a rounded image, or a voice badge showing a duration. Each setter
 * shows its own view and hides the other two, so the last call decides what appears. Every
 * constructor inflates and attaches the binding. On detach the binding is unbound and is not
 * re-inflated when the view is attached again.
 */
package cn.obbenix.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.obbenix.base.BaseApp
import cn.obbenix.community.databinding.CommunityViewCommunityTypeIconBinding
import cn.obbenix.community.ext.DurationFormatter
import ext.dp2px
import utils.loadImage

class CommunityTypeIcon : ConstraintLayout {

    private var binding: CommunityViewCommunityTypeIconBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = CommunityViewCommunityTypeIconBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The binding field itself stays set, so later setter calls still go through it.
        binding?.unbind()
    }

    fun setContent(txt: String?) {
        binding?.let {
            it.tvName.visibility = View.VISIBLE
            it.image.visibility = View.GONE
            it.groupVoice.visibility = View.GONE
            it.tvName.text = txt
        }
    }

    fun setImage(imageUrl: String?) {
        binding?.let {
            it.tvName.visibility = View.GONE
            it.image.visibility = View.VISIBLE
            it.groupVoice.visibility = View.GONE
            // The 4 dp value is converted to pixels against the application context before it is
            // passed to loadImage.
            it.image.loadImage(imageUrl, false, dp2px(4, BaseApp.instance).toInt())
        }
    }

    fun setVoice(duration: Long?) {
        binding?.let {
            it.tvName.visibility = View.GONE
            it.image.visibility = View.GONE
            it.groupVoice.visibility = View.VISIBLE
            // A null duration shows 0:00; any other value is formatted by DurationFormatter.
            it.tvVoiceDuration.text = duration?.let(DurationFormatter::format) ?: "0:00"
        }
    }
}
