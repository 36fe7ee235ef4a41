package team

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The team module's page for a team's details, editable or not. */
@Keep
interface TeamFragmentProvider {
    fun createFragment(activity: FragmentActivity, editable: Boolean, teamId: Long): Fragment
}
