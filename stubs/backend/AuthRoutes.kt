/*
 * The stand-in back-end's sign-in paths (uaa/...) and the signed-in user's info (basic/cmp/...):
 * it issues SMS codes and checks what it issued, signs in by SMS code or by the carrier token that
 * the one-key SDK stand-in hands out ("sim:<number>"), issues access tokens and keeps the users.
 */
package backend

import backend.StandInBackend.Failure
import java.util.UUID

object AuthRoutes {

    /** The SMS codes sent, newest last: phoneNumber, type, code, sentAt. */
    val sms get() = StandInBackend.collection("sms")

    /** The accounts: id, personId, phoneNumber, realName, verifiedStatus ... */
    val users get() = StandInBackend.collection("users")

    private val sessions get() = StandInBackend.collection("sessions")

    /** Sending again to a number within this time is refused. */
    private const val RESEND_MILLIS = 60_000L

    fun register() {
        StandInBackend.route("GET", "/uaa/sms/code/status") { call ->
            val phone = call.param("phoneNumber") ?: throw Failure(400, "请输入正确的手机号")
            val code = call.param("code")
            if (code != null) {
                // verifyCode: the code issued last for this number and type.
                if (lastCode(phone, call.param("type"))?.get("code") != code) throw Failure(400, "验证码错误")
                mapOf("status" to "1")
            } else {
                val last = lastCode(phone, call.param("type"))
                if (last != null && System.currentTimeMillis() - (last["sentAt"] as Long) < RESEND_MILLIS) throw Failure(429, "验证码发送过于频繁，请稍后再试")
                mapOf("status" to "0")
            }
        }
        StandInBackend.route("POST", "/uaa/sms/code") { call ->
            val phone = call.param("phoneNumber") ?: throw Failure(400, "请输入正确的手机号")
            // The change-of-number dialog takes six digits (type 7), the others four.
            val code = (if (call.param("type")?.toDouble()?.toInt() == 7) 100000..999999 else 1000..9999).random().toString()
            sms.add(mutableMapOf("phoneNumber" to phone, "type" to call.param("type")?.toDouble()?.toInt()?.toString(), "code" to code, "sentAt" to System.currentTimeMillis()))
            mapOf("phoneNumber" to phone)
        }
        StandInBackend.route("POST", "/uaa/oauth/token") { call ->
            val phone = when (call.param("grant_type")) {
                "sms" -> {
                    val phone = call.param("phoneNumber") ?: throw Failure(400, "请输入正确的手机号")
                    val issued = lastCode(phone, call.param("type")) ?: throw Failure(400, "请先获取验证码")
                    if (issued["code"] != call.param("code")) throw Failure(400, "验证码错误")
                    sms.remove(issued)
                    phone
                }
                "flash" -> call.param("token")?.takeIf { it.startsWith("sim:") }?.removePrefix("sim:") ?: throw Failure(400, "一键登录失败")
                else -> throw Failure(400, "不支持的登录方式")
            }
            val user = users.firstOrNull { it["phoneNumber"] == phone } ?: newUser(phone)
            val token = UUID.randomUUID().toString()
            sessions.add(mutableMapOf("token" to token, "userId" to user["id"], "terminal" to call.param("terminal")))
            mapOf("accessToken" to token)
        }
        StandInBackend.route("GET", "/uaa/accounts/info") { call ->
            val user = signedIn(call)
            mapOf("id" to user["id"], "faceUrl" to user["faceUrl"], "roles" to user["roles"], "terminal" to sessions.firstOrNull { it["token"] == call.token?.removePrefix("Bearer ") }?.get("terminal"), "verifiedStatus" to user["verifiedStatus"])
        }
        StandInBackend.route("GET", "/basic/cmp/infoById") { call ->
            val id = call.param("id")?.toLong()
            if (id == null) signedIn(call) else users.firstOrNull { it["id"] == id } ?: throw Failure(404, "用户不存在")
        }
    }

    private fun lastCode(phone: String, type: String?) =
        sms.lastOrNull { it["phoneNumber"] == phone && (type == null || it["type"] == type.toDouble().toInt().toString()) }

    private fun newUser(phone: String) = mutableMapOf<String, Any?>(
        "id" to (users.size + 1).toLong(), "personId" to (users.size + 1001).toLong(), "phoneNumber" to phone,
        "realName" to "", "verifiedStatus" to 0, "roles" to emptyList<String>()
    ).also { users.add(it) }

    /** The user of the request's "Bearer" token. */
    private fun signedIn(call: StandInBackend.Call): MutableMap<String, Any?> {
        val token = call.token?.removePrefix("Bearer ")
        val userId = sessions.firstOrNull { it["token"] == token }?.get("userId") ?: throw Failure(401, "登录已失效，请重新登录")
        return users.first { it["id"] == userId }
    }
}
