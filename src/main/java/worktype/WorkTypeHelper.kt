package worktype

import android.content.Context

/** The work type picker: a picked work type comes back as the "selectWorkType" event, a changed one as "modifyWorkType" (JSON of a WorkTypeWrapper). */
interface WorkTypeHelper {
    fun selectWorkType(context: Context, source: String, isRecruit: Boolean)

    fun modifyWorkType(context: Context, workTypeJson: String, source: String, isRecruit: Boolean)
}
