package app.support

import android.content.Context
import android.content.SharedPreferences
import com.zenletor.core.BaseApp

/**
 * A named key-value store kept in the app's shared preferences.
 */
class KvStore private constructor(private val prefs: SharedPreferences) {

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    /** Saves [value]; [commit] writes it before returning, else in the background. */
    fun put(key: String, value: String, commit: Boolean = false) {
        val editor = prefs.edit().putString(key, value)
        if (commit) editor.commit() else editor.apply()
    }

    companion object {
        fun of(name: String): KvStore = KvStore(BaseApp.instance.getSharedPreferences(name, Context.MODE_PRIVATE))
    }
}
