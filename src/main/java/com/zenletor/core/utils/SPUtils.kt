package com.zenletor.core.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.zenletor.core.BaseApp

/**
 * SharedPreferences of one file. Strings, numbers and booleans are kept as they are; any other
 * value is kept as JSON and read back with [getObj].
 */
class SPUtils private constructor(private val sp: SharedPreferences) {

    companion object {
        private const val DEFAULT = "app_def_sp"
        private val gson = Gson()

        fun getInstance(name: String = DEFAULT, mode: Int = Context.MODE_PRIVATE) =
            SPUtils(BaseApp.instance.getSharedPreferences(name, mode))

        private val default get() = getInstance()

        /**
         * commit writes at once; otherwise the write is applied in the background.
         */
        fun put(key: String, value: Any?, commit: Boolean = false) {
            val editor = default.sp.edit()
            when (value) {
                null -> editor.remove(key)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> editor.putString(key, gson.toJson(value))
            }
            if (commit) editor.commit() else editor.apply()
        }

        fun remove(key: String) = default.sp.edit().remove(key).apply()

        fun clear(commit: Boolean = false) = default.sp.edit().clear().let { if (commit) it.commit() else it.apply() }
    }

    /**
     * Reads a value of the default's type; null when the key is missing, holds another type, or
     * the default is not a string, number or boolean.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T? {
        if (!sp.contains(key)) return null
        return try {
            when (default) {
                is String -> sp.getString(key, default)
                is Int -> sp.getInt(key, default)
                is Long -> sp.getLong(key, default)
                is Float -> sp.getFloat(key, default)
                is Boolean -> sp.getBoolean(key, default)
                else -> null
            } as T?
        } catch (e: ClassCastException) {
            null
        }
    }

    /**
     * Parses the JSON kept under key; null when missing or not JSON of that type.
     */
    fun <T> getObj(key: String, clz: Class<T>): T? = try {
        sp.getString(key, null)?.let { gson.fromJson(it, clz) }
    } catch (e: Exception) {
        null
    }

    fun getList(key: String): List<Any>? = getObj(key, List::class.java)?.filterNotNull()
}
