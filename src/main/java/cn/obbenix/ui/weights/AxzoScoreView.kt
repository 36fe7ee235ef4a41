package cn.obbenix.ui.weights

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A team's score row in the team group item ([cn.obbenix.job_hunting.databinding.ItemTeamGroupBinding]). */
class AxzoScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
