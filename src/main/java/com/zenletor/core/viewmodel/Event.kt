/*
 * Wraps a value for one-time use: getContentIfNotHandled returns it once and then null, while
 * peekContent always returns it.
 */
package com.zenletor.core.viewmodel

open class Event<out T>(private val content: T) {
    private var hasHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasHandled) {
            null
        } else {
            hasHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
