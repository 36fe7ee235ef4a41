package cn.obbenix.ui.weights

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zenletor.core.ext.load

/** A project's (or company's) logo. */
class AxzProjectLogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    fun setLogo(url: String?) = load(context, url)
}
