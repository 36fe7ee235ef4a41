package com.zenletor.core.http

/**
 * Lets callers write create<Api>() instead of passing the Class object.
 */
inline fun <reified T : Any> NetworkHelper.create(): T {
    return create(T::class.java)
}
