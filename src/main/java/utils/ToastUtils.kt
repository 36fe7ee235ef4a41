package utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenletor.core.BaseApp

/**
 * Short toasts; a blank message shows nothing. Shown on the main thread, as callers toast from coroutines too.
 */
object ToastUtils {
    fun show(context: Context?, message: CharSequence?) {
        if (message.isNullOrBlank()) return
        val toast = { Toast.makeText((context ?: BaseApp.instance).applicationContext, message, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast() else Handler(Looper.getMainLooper()).post(toast)
    }

    fun show(message: CharSequence?) = show(null, message)

    fun showToast(message: CharSequence?) = show(null, message)

    fun showToast(fragment: Fragment, message: CharSequence?) = show(fragment.context, message)
}
