/*
 * An event that carries an updated user value, typed Any.
 */
package event

data class UpdateUserInfoEvent(val user: Any)
