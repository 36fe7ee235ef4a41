package cn.obbenix.app.login.ui

import backend.AuthRoutes
import backend.OrgRoutes
import backend.StandInBackend
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.User
import host.AppHost

/** A signed-in user (session saved on both sides) with a manager and a team-leader identity. */
fun signedInWithTwoIdentities(userId: Long = 9L) {
    UserManager.clear()
    AppHost.useStandInBackend()
    AuthRoutes.users.add(mutableMapOf("id" to userId, "phoneNumber" to "1380000000$userId", "realName" to "", "verifiedStatus" to 0))
    StandInBackend.collection("sessions").add(mutableMapOf("token" to "t$userId", "userId" to userId))
    OrgRoutes.identities.removeAll { it["userId"] == userId }
    UserManager.setToken("t$userId")
    UserManager.save(User(id = userId))
    OrgRoutes.identities.add(mutableMapOf("userId" to userId, "identityType" to 3, "name" to "管理人员", "ouId" to 101L,
        "ouName" to "一号项目部", "workspaceId" to 201L, "workspaceName" to "一号工地", "teamId" to null, "teamPerfected" to false))
    OrgRoutes.identities.add(mutableMapOf("userId" to userId, "identityType" to 2, "name" to "班组长", "ouId" to 102L,
        "ouName" to "二号项目部", "workspaceId" to 202L, "workspaceName" to "二号工地", "teamId" to 302L, "teamPerfected" to false))
}
