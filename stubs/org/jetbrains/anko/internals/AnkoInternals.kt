// Stand-in for Anko (org.jetbrains.anko, no longer served by any registry): starting an Activity
// with its extras given as pairs.
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import java.io.Serializable

object AnkoInternals {
    fun internalStartActivity(ctx: Context, activity: Class<*>, params: Array<out Pair<String, Any?>>) =
        ctx.startActivity(Intent(ctx, activity).apply {
            params.forEach { (k, v) -> if (v is String) putExtra(k, v) else putExtra(k, v as Serializable?) }
        })
}
