package delegate

import android.os.Bundle

/**
 * Reads a screen's launch extras by key; an absent key gives the default.
 */
interface BundleReader {
    fun getBundle(): Bundle?

    fun getString(key: String): String? = getBundle()?.getString(key)

    fun getStringOrDefault(key: String, defaultValue: String): String = getString(key) ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBundle()?.getBoolean(key, defaultValue) ?: defaultValue

    fun getInt(key: String, defaultValue: Int): Int = getBundle()?.getInt(key, defaultValue) ?: defaultValue

    fun getLong(key: String, defaultValue: Long): Long = getBundle()?.getLong(key, defaultValue) ?: defaultValue

    fun getLongOrNull(key: String): Long? = getBundle()?.takeIf { it.containsKey(key) }?.getLong(key)

    fun getDouble(key: String, defaultValue: Double): Double = getBundle()?.getDouble(key, defaultValue) ?: defaultValue
}
