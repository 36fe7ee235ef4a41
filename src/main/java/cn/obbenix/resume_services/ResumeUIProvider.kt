package cn.obbenix.resume_services

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface ResumeUIProvider {
    /** professions is the JSON list of the professions to show; background is a drawable resource, 0 for none. */
    fun createFragment(
        context: Context,
        isEdit: Boolean,
        professions: String?,
        isInvite: Boolean,
        teamId: Long,
        type: Int?,
        background: Int = 0
    ): Fragment
}
