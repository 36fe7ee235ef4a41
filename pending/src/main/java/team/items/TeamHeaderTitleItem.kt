/*
 * Shows a team header title and, when a status is present, appends that status as a tag drawn by
 * TagSpan with a text paint and a rounded background drawable. The paint is built lazily once per
 * item and reused across binds.
 */
package team.items

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import app.ui.span.TagSpan
import binding.BindingItem
import cn.obbenix.base.BaseApp
import cn.obbenix.team.R
import cn.obbenix.team.databinding.TeamItemProjectTeamHeaderTitleBinding
import extensions.getDrawableCompat

class TeamHeaderTitleItem(val titleValue:String,val status:String?):BindingItem<TeamItemProjectTeamHeaderTitleBinding>() {

    val paintLazy = lazy { createTextPaint() }
    private fun getTextPaint():Paint {
        return paintLazy.value
    }

    override fun bind(
        viewBinding: TeamItemProjectTeamHeaderTitleBinding,
        position: Int,
    ) {
        // For title A and status B, the text becomes A, a space, then B drawn as a tag; a null or
        // empty status shows the title alone.
        if(!status.isNullOrEmpty()) {
            viewBinding.tvTitle.text = "$titleValue "
            val string = SpannableString(status)
            val paint = getTextPaint()
            val bg = viewBinding.tvTitle.context.getDrawableCompat(R.drawable.shape_7c5533_r2)
            // The span covers the whole status string, from 0 to its length.
            string.setSpan(TagSpan(paint, bg), 0, status.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            viewBinding.tvTitle.append(string)
        } else {
            viewBinding.tvTitle.text = titleValue
        }
    }

    override fun getLayoutRes(): Int = R.layout.team_item_project_team_header_title

    companion object {

        /**
         * Text size is 12 scaled by scaledDensity, so a scaledDensity of 3 gives 36 pixels;
         * without resources the factor falls back to 1.
         */
        fun createTextPaint(): Paint {
            val mTextPaint = Paint()
            mTextPaint.isAntiAlias = true
            val textSize = 12f
            mTextPaint.textSize = textSize * (BaseApp.getInstance().resources?.displayMetrics?.scaledDensity
                ?: 1f)
            mTextPaint.color = Color.parseColor("#7C5533")
            return mTextPaint
        }

    }
}
