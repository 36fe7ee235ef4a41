// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.team.constant

enum class TeamMessageNotifyTypeEnum { All, Manager, Mute }
