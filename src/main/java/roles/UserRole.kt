package roles

/** The role an applet or web page is opened as. */
enum class UserRole(val role: String) {
    MANAGER("manager"),
    LEADER("leader"),
    WORKER("worker")
}
