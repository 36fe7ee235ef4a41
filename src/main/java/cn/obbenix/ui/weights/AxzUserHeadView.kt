package cn.obbenix.ui.weights

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenletor.core.ext.load

/** A user's round head picture. */
class AxzUserHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun setFace(url: String?) = load(context, url, isCircle = true)
}
