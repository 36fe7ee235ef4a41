/*
 * Maps each role to the string identifier that getValue returns.
 */
package cn.obbenix.manager.common

enum class Role(private val role: String) {
    WORKER("cm_worker"),
    LEADER("cm_leader");

    fun getValue(): String {
        return role
    }
}
