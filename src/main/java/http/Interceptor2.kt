/*
 * Declares a one-method interceptor type whose chain and response may both be null, so a lambda
 * can stand in for it.
 */
package http

import okhttp3.Interceptor
import okhttp3.Response

fun interface Interceptor2 {
    fun intercept(chain: Interceptor.Chain?): Response?
}
