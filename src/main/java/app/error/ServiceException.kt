/*
 * Exception that carries an optional numeric code and message.
 */
package app.error

open class ServiceException(val code: Int?, override val message: String?) : Exception()
