/*
 * Stand-in for Tencent's MMKV: the served library keeps its data through a native library that
 * cannot load here. Each MMKV id is kept as a shared-preferences file of the same name instead.
 * Only the members the app calls.
 */
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import com.zenletor.core.BaseApp

class MMKV private constructor(private val prefs: SharedPreferences) {

    fun decodeBool(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun encode(key: String, value: Boolean): Boolean = prefs.edit().putBoolean(key, value).commit()

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2

        @JvmStatic
        @JvmOverloads
        fun mmkvWithID(mmapID: String, mode: Int = SINGLE_PROCESS_MODE): MMKV =
            MMKV(BaseApp.instance.getSharedPreferences("mmkv_$mmapID", Context.MODE_PRIVATE))
    }
}
