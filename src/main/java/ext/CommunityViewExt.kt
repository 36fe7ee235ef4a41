package ext

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.zenletor.core.ext.load
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toast as coreToast

/** Clicks, visibility, toasts and sizes as the community's screens write them. */
fun View.clickNoRepeat(block: (View) -> Unit) = throttleClicks(block = block)

fun View.clickWithTrigger(block: (View) -> Unit) = throttleClicks(block = block)

fun View.onClick(block: (View) -> Unit) = setOnClickListener(block)

fun View.onClickDelayed(block: (View) -> Unit) = throttleClicks(block = block)

fun View.throttleClick(block: (View) -> Unit) = throttleClicks(block = block)

fun View.gone() {
    visibility = View.GONE
}

fun View.visible(show: Boolean = true) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun Fragment.toast(message: String?) = message.coreToast()

fun dp2px(dp: Int, context: Context): Float = util.DensityUtils.toPx(dp, context)

fun ImageView.loadImage(url: String?) = load(context, url)
