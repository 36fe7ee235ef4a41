/*
 * Wraps a single integer state that defaults to zero when omitted.
 */
package team.apply.state

data class ApplyCountState(val state: Int = 0)
