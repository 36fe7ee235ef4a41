package cn.obbenix.job_hunting

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import host.AppHost
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The view under this one that shows [text]. */
internal fun View.findText(text: String): View? = if (this is TextView && this.text.toString() == text) this
else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findText(text) } }

/**
 * Opens the app's work type picker from [page] with [open], taps [profession] in its list and
 * [skills] in its skill sheet, and saves; returns the page that shows then.
 */
internal fun pickWorkType(page: Activity, profession: String, vararg skills: String, open: () -> Unit): Activity {
    open()
    val picker = AppHost.follow(page, Duration.ofSeconds(1))
    assertEquals("SelectWorkTypeActivity", picker.javaClass.simpleName)
    AppHost.waitFor { picker.window.decorView.findText(profession) != null }
    picker.window.decorView.findText(profession)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val sheet = (picker as FragmentActivity).supportFragmentManager.findFragmentByTag("WorkTypeDialog") as DialogFragment
    val root = sheet.dialog!!.window!!.decorView
    skills.forEach { root.findText(it)!!.performClick() }
    root.findViewById<View>(cn.obbenix.app.login.R.id.tvSure)!!.performClick()
    return AppHost.follow(picker, Duration.ofSeconds(1))
}
