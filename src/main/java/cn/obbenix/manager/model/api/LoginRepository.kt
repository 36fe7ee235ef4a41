/*
 * Signs a user in through the OAuth token endpoint, by SMS code or by one-key token, then stores
 * the returned access token and the fetched account through UserManager. Both login paths go
 * through oauth, which stores the token before it calls getAccount. The remaining methods pass
 * straight through to LoginService.
 */
package cn.obbenix.manager.model.api

import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.model.pojo.Account
import cn.obbenix.manager.model.pojo.AuthInfo
import com.zenletor.core.ext.putAllSafe
import com.zenletor.core.ext.toast
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import com.zenletor.core.model.repository.BaseRepository

class LoginRepository : BaseRepository() {

    /**
     * One LoginService proxy for this repository, created from NetworkHelper.default.
     */
    private val service = NetworkHelper
        .default
        .create(LoginService::class.java)

    suspend fun loginBySmsCode(
        phone: String,
        code: String,

        ) = oauth("sms", phone, code = code)

    suspend fun loginByOneKey(
        token: String
    ) = oauth("flash", token = token)

    private suspend fun oauth(
        grantType: String,
        phone: String? = null,
        password: String? = null,
        code: String? = null,
        token: String? = null,
        type: String? = "4"
    ): HttpResponse<Account> {
        // The fixed client fields come first. "type" appears in both groups, and because map keys
        // are unique, whatever putAllSafe writes for it replaces the literal.
        val params = mutableMapOf(
            "client_id" to "YOUR_CLIENT_ID",
            "client_secret" to "YOUR_CLIENT_SECRET",
            "terminal" to "cmp",
            "systemType" to "android",
            "type" to "4",
            "grant_type" to grantType,
        ).putAllSafe(
            "phoneNumber" to phone,
            "password" to password,
            "code" to code,
            "token" to token,
            "type" to type
        )
        val response = service
            .oauthToken(params)
        // The token is read from the response's "accessToken" entry. The toast only informs the
        // user; setToken is still called with a null or empty value.
        with(response.get()?.get("accessToken")) {
            if (isNullOrEmpty()) {
                toast("token为空！")
            }
            UserManager.setToken(this)
        }
        // Login returns the account response rather than the token response, and it is fetched
        // only after the token is stored.
        return getAccount()
    }

    suspend fun getAccount(): HttpResponse<Account> {
        val response = service.getAccount()
        // Stores the account from get(), which can be null (as the oauth call shows), before
        // handing back the raw response.
        UserManager.setAccount(response.get())
        return response
    }

    suspend fun getAuthInfoByOCR(front: String, back: String) =
        service.getAuthInfoByOCR(mapOf("faceImageUrl" to front, "backImageUrl" to back))

    suspend fun realNameAuth(info: AuthInfo) =
        service.realNameAuth(info)

    suspend fun loginByQR(code: String) =
        service.loginByQR(mapOf("code" to code))

    /** The organisation and role the user is signed into by default. */
    suspend fun getDefaultRole() = service.getDefaultRole()

    /** Signs into another organisation: the map holds organizationalNodeId, ouId or workspaceId. */
    suspend fun switchOrg(params: Map<String, Long>) = service.switchOrg(params)

    suspend fun getAccounts() = service.getAccounts()

    suspend fun getProductVersionConfig() = service.getProductVersionConfig()
}
