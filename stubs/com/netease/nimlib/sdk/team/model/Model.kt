// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.team.model

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum

class Team(val id: String) {
    var name: String? = null
    var isMyTeam = true
    var extServer: String? = null
    var messageNotifyType = TeamMessageNotifyTypeEnum.All
}

class TeamMember(val tid: String, val account: String, val teamNick: String = "")
