package utils

import android.content.Context
import android.widget.Toast
import com.zenletor.core.BaseApp

/**
 * Short toasts; a blank message shows nothing.
 */
object ToastUtils {
    fun show(context: Context?, message: CharSequence?) {
        if (message.isNullOrBlank()) return
        Toast.makeText((context ?: BaseApp.instance).applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    fun show(message: CharSequence?) = show(null, message)
}
