// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.msg.constant

enum class SessionTypeEnum(val value: Int) {
    None(-1), P2P(0), Team(1), ChatRoom(2), SUPER_TEAM(5), System(10001);

    companion object {
        @JvmStatic
        fun typeOfValue(value: Int): SessionTypeEnum = values().firstOrNull { it.value == value } ?: P2P
    }
}

enum class MsgTypeEnum(val value: Int) {
    undef(-1), text(0), image(1), audio(2), video(3), location(4), notification(5), file(6), tip(10), custom(100)
}

enum class MsgDirectionEnum { Out, In }

enum class MsgStatusEnum { draft, sending, success, fail, read, unread }

enum class DeleteTypeEnum { LOCAL, REMOTE, LOCAL_AND_REMOTE }
