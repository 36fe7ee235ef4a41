// Part of the IM SDK stand-in (see com.netease.nimlib.sdk.NIMClient).
package com.netease.nimlib.sdk.auth

import com.netease.nimlib.sdk.InvocationFuture

class LoginInfo(val account: String, val token: String)

interface AuthService {
    fun login(info: LoginInfo): InvocationFuture<LoginInfo>
    fun logout()
}
