package team

/** Makes the given team the user's current one. */
interface SwitchTeamApi {
    suspend fun switchTeam(teamId: Long)
}
