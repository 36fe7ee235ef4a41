/*
 * Stand-in for Tencent's MMKV, whose served AAR keeps its values through native libraries that
 * can't load on the host JVM. The members the app calls, kept in the SharedPreferences of the
 * context given to [initialize] under the same ids; as with the real library, no store opens before.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun decodeBool(key: String, defaultValue: Boolean = false): Boolean = prefs.getBoolean(key, defaultValue)
    fun encode(key: String, value: Set<String>?): Boolean = prefs.edit().putStringSet(key, value).commit()


    fun decodeStringSet(key: String): Set<String>? = prefs.getStringSet(key, null)

    fun encode(key: String, value: Long): Boolean = prefs.edit().putLong(key, value).commit()

    fun decodeLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun encode(key: String, value: Double): Boolean = encode(key, value.toRawBits())

    fun decodeDouble(key: String, defaultValue: Double): Double = Double.fromBits(prefs.getLong(key, defaultValue.toRawBits()))

    fun remove(key: String) = prefs.edit().remove(key).commit()

    fun encode(key: String, value: Int): Boolean = prefs.edit().putInt(key, value).commit()

    fun decodeInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun removeValueForKey(key: String) = remove(key)

    fun removeValuesForKeys(keys: Array<String>) = keys.fold(prefs.edit()) { edit, key -> edit.remove(key) }.commit()

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        private var context: Context? = null

        /** Answers the stores' root, as the real library does. */
        @JvmStatic
        fun initialize(context: Context): String = context.applicationContext.also { this.context = it }.getDir("mmkv", Context.MODE_PRIVATE).path

        @JvmStatic
        fun mmkvWithID(id: String): MMKV = MMKV((context ?: throw IllegalStateException("You should Call MMKV.initialize() first.")).getSharedPreferences("mmkv_$id", Context.MODE_PRIVATE))

        /** One store per id whatever the process mode: the app runs in one process here. */
        @JvmStatic
        fun mmkvWithID(id: String, mode: Int): MMKV = mmkvWithID(id)
    }
}
