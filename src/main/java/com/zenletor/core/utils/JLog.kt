package com.zenletor.core.utils

import android.util.Log

/**
 * Log shortcuts; a call without a tag logs under "JLog".
 */
object JLog {
    private const val TAG = "JLog"

    @JvmStatic
    fun d(msg: String?) = d(TAG, msg)

    @JvmStatic
    fun d(tag: String, msg: String?) = Log.d(tag, msg.toString())

    @JvmStatic
    fun i(msg: String?) = i(TAG, msg)

    @JvmStatic
    fun i(tag: String, msg: String?) = Log.i(tag, msg.toString())

    @JvmStatic
    fun e(msg: String?) = e(TAG, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) = Log.e(tag, msg.toString())
}
