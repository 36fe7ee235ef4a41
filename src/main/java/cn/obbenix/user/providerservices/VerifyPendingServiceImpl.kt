package cn.obbenix.user.providerservices

import verify.PendingService

/**
 * The leader page's real-name gate over the signed-in user: whether the user is verified, and
 * marking the verification as still to do, which the home screen then asks for once (its team
 * manager's first-login prompt).
 */
class VerifyPendingServiceImpl : PendingService {

    private val user = UserManagerServiceImpl()

    override fun isRealNameVerified(): Boolean = user.isVerified()

    override fun markPending() = user.setTeamMangerFirstLogin(true)
}
