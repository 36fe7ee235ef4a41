/*
 * Holds one optional payload of any type, null by default.
 */
package app.state

data class State(
    val data: Any? = null,
)
