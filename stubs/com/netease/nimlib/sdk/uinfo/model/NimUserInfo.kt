// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.uinfo.model

class NimUserInfo(val account: String, val name: String?, val avatar: String?)
