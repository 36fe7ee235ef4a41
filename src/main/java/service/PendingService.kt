package service

/** What the user may do on the pending side: hire workers, manage a team. */
interface PendingService {
    fun hasHirePermission(): Boolean
    fun hasTeamPermission(): Boolean
    /** The signed-in user's phone number. */
    fun getPhone(): String?
}
