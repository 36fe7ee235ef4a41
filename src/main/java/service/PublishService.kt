package service

import android.content.Context

/**
 * Picks a work type for a publish screen; the picked one comes back as JSON on the
 * "selectWorkType" event (or "modifyWorkType" when [selectWorkType] edits one).
 */
interface PublishService {
    fun addWorkType(context: Context, source: String, resumeForModify: Boolean = false)

    fun selectWorkType(context: Context, workTypeJson: String, source: String, selectedIds: List<String> = emptyList(), resumeForModify: Boolean = false)
}
