// Stand-in for Tencent's MMKV: the served AAR stores through its native library, which does not load
// under Robolectric. Only the members the app calls; values are kept per store id in this process.
package com.tencent.mmkv

class MMKV private constructor() {
    private val values = HashMap<String, Any>()

    fun encode(key: String, value: Set<String>?): Boolean {
        if (value == null) values.remove(key) else values[key] = value.toSet()
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun decodeStringSet(key: String): Set<String>? = values[key] as? Set<String>

    companion object {
        const val SINGLE_PROCESS_MODE = 1
        const val MULTI_PROCESS_MODE = 2
        private val stores = HashMap<String, MMKV>()

        @JvmStatic
        fun mmkvWithID(mmapID: String, mode: Int): MMKV = synchronized(stores) { stores.getOrPut(mmapID) { MMKV() } }
    }
}
