/*
 * Builds a short label for what an activity shows. It uses the lowercased host of its current URL
 * when it provides one, then the class name of its deepest visible fragment, then the activity's
 * own class name. The fragment search prefers a visible primary navigation fragment, else takes
 * the last visible fragment, and recurses through child managers.
 */
package cn.obbenix.smart_robot

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import webpage.CurrentUrlProvider
import java.util.Locale

object PageNameResolver {

    /**
     * Returns null when no fragment in this manager is visible; a parent with no visible children
     * is returned itself.
     */
    fun findTopFragment(fm: FragmentManager): Fragment? {
        fm.primaryNavigationFragment?.takeIf { isFragmentVisible(it) }?.let { primary ->
            return findTopFragment(primary.childFragmentManager) ?: primary
        }
        val top = fm.fragments.asReversed().firstOrNull { isFragmentVisible(it) } ?: return null
        return findTopFragment(top.childFragmentManager) ?: top
    }

    fun isFragmentVisible(fragment: Fragment): Boolean {
        return fragment.isAdded && fragment.isVisible && !fragment.isHidden &&
            fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    fun getPageName(activity: Activity): String {
        return getHostName(activity)
            ?: getFragmentName(activity)
            ?: activity.javaClass.simpleName
    }

    fun getFragmentName(activity: Activity): String? {
        val fragmentActivity = activity as? FragmentActivity ?: return null
        return findTopFragment(fragmentActivity.supportFragmentManager)
            ?.javaClass
            ?.simpleName
            ?.takeIf { it.isNotBlank() }
    }

    fun getHostName(activity: Activity): String? {
        val provider = activity as? CurrentUrlProvider ?: return null
        val url = provider.getCurrentUrl()?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // Parse failures and empty hosts become null, so getPageName falls through to the fragment
        // name.
        return runCatching { Uri.parse(url).host }
            .getOrNull()
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.lowercase(Locale.ROOT)
    }
}
