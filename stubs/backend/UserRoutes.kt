/*
 * Stand-in back-end (see StandInBackend): the common module's legal notices (each one shown to a
 * user until that user agrees to it), its face-verification burying points, and the users' bank
 * cards (bound with the SMS code AuthRoutes issued to the user's phone) and the change of a user's
 * number (with the code sent to the new number), the users' saved signatures (userId, url; a saved
 * one is an uploaded picture and marks the user isSign with its signUrl), and
 * their complaints (type 1, wages owed) and opinions (type 2, sent from the complaint page).
 */
package backend

import backend.StandInBackend.Failure

object UserRoutes {

    /** Legal notices: detailId, type (the page it is shown on, e.g. "workbench"), url. */
    val legal get() = StandInBackend.collection("legal")

    /** Who agreed to which notice: userId, detailId. */
    val agreed get() = StandInBackend.collection("legalAgreed")

    private fun userId(call: StandInBackend.Call) = StandInBackend.collection("sessions")
        .firstOrNull { it["token"] == call.token?.removePrefix("Bearer ") }?.get("userId") ?: throw Failure(401, "登录已失效，请重新登录")

    /** Card-number prefixes of the banks: bin, bankName, bankLogo. */
    val banks get() = StandInBackend.collection("banks")

    /** Bound cards: userId, bankNumber, bankName, bankLogo. */
    val cards get() = StandInBackend.collection("bankCards")

    private fun bankOf(number: String?) = banks.firstOrNull { number?.startsWith(it["bin"] as String) == true }

    /** Complaints and opinions: userId, id, type, content, createAt, status, the dealing (dealMsg, dealTime, dealImgUrl, dealUserName) and, for wages owed, the ComplaintDetail fields. */
    val complaints get() = StandInBackend.collection("complaints")

    private fun complaint(call: StandInBackend.Call) = userId(call).let { user ->
        complaints.firstOrNull { it["userId"] == user && it["id"] == call.param("id") } ?: throw Failure(400, "记录不存在")
    }

    private fun dealLog(it: Map<String, Any?>) = mapOf("complainStatusMsg" to it["status"], "createAt" to it["createAt"], "dealMsg" to it["dealMsg"],
        "dealTime" to it["dealTime"], "dealImgUrl" to it["dealImgUrl"], "dealUserName" to it["dealUserName"])

    fun register() {
        StandInBackend.route("GET", "/basic/cmp/backCardInfoByAcctId") { call ->
            val user = userId(call)
            cards.lastOrNull { it["userId"] == user }
        }
        StandInBackend.route("GET", "/basic/bank/cardBin") { call ->
            bankOf(call.param("cardNumber"))?.let { mapOf("bankName" to it["bankName"], "bankLogo" to it["bankLogo"]) }
        }
        StandInBackend.route("POST", "/basic/cmp/bindBankCard") { call ->
            val user = userId(call)
            val phone = AuthRoutes.users.first { it["id"] == user }["phoneNumber"]
            val issued = AuthRoutes.sms.lastOrNull { it["phoneNumber"] == phone && it["type"] == "8" }
            if (issued == null || issued["code"] != call.param("code")) throw Failure(400, "验证码错误")
            val number = call.param("bankNumber")
            val bank = bankOf(number) ?: throw Failure(400, "请输入正确的银行卡号")
            AuthRoutes.sms.remove(issued)
            cards.add(mutableMapOf("userId" to user, "bankNumber" to number, "bankName" to bank["bankName"], "bankLogo" to bank["bankLogo"]))
            true
        }
        StandInBackend.route("GET", "/basic/legal/point") { call ->
            val user = userId(call)
            legal.firstOrNull { n -> n["type"] == call.param("type") && agreed.none { it["userId"] == user && it["detailId"] == n["detailId"] } }
        }
        StandInBackend.route("POST", "/basic/legal/confirm") { call ->
            val user = userId(call)
            val ids = call.param("ids").orEmpty().split(",").filter { id -> legal.any { it["detailId"] == id } }
            if (ids.isEmpty()) throw Failure(400, "法务文件不存在")
            ids.forEach { agreed.add(mutableMapOf("userId" to user, "detailId" to it)) }
            true
        }
        StandInBackend.route("POST", "/uaa/accounts/phoneNumber/update") { call ->
            val user = AuthRoutes.users.first { it["id"] == userId(call) }
            val phone = call.param("phoneNumber")
            val issued = AuthRoutes.sms.lastOrNull { it["phoneNumber"] == phone && it["type"] == "7" }
            if (issued == null || issued["code"] != call.param("code")) throw Failure(400, "验证码错误")
            if (call.param("confirm") == null && AuthRoutes.users.any { it !== user && it["phoneNumber"] == phone }) throw Failure(203, "该手机号已注册其他账号，确认后将转到本账号")
            AuthRoutes.sms.remove(issued)
            AuthRoutes.users.filter { it !== user && it["phoneNumber"] == phone }.forEach { it["phoneNumber"] = null }
            user["phoneNumber"] = phone
            true
        }
        StandInBackend.route("GET", "/basic/cmp/signature") { call ->
            val user = userId(call)
            StandInBackend.collection("signatures").lastOrNull { it["userId"] == user }?.get("url")
        }
        StandInBackend.route("POST", "/basic/cmp/signature") { call ->
            val url = call.param("url")?.takeIf(VerifyRoutes::stored) ?: throw Failure(400, "签名图片不存在")
            val user = userId(call)
            StandInBackend.collection("signatures").add(mutableMapOf("userId" to user, "url" to url))
            AuthRoutes.users.first { it["id"] == user }.putAll(mapOf("isSign" to true, "signUrl" to url))
            null
        }
        StandInBackend.route("POST", "/basic/sysEmail/sendEmail") { call ->
            complaints.add(mutableMapOf("userId" to userId(call), "id" to (complaints.size + 1).toString(), "type" to 2,
                "content" to call.param("text"), "createAt" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(java.util.Date()), "status" to "待处理"))
            null
        }
        StandInBackend.route("GET", "/basic/complain/list") { call ->
            val user = userId(call)
            complaints.filter { it["userId"] == user && it["type"].toString() == call.param("type") }.reversed().map {
                mapOf("id" to it["id"], "type" to it["type"], "submitTime" to it["createAt"], "complainMsg" to it["status"],
                    "contentMsg" to it["content"], "lastReplyMsg" to it["dealMsg"])
            }
        }
        StandInBackend.route("GET", "/basic/complain/adviceDetail") { call ->
            complaint(call).let { mapOf("adviceDate" to it["createAt"], "adviceContent" to it["content"], "complainDealLogRes" to dealLog(it)) }
        }
        StandInBackend.route("GET", "/basic/complain/detail") { call ->
            complaint(call).let { it + mapOf("complainDealLogRes" to dealLog(it)) }
        }
        StandInBackend.route("POST", "/basic/face/burying") { call ->
            StandInBackend.collection("faceBurying").add(mutableMapOf("userId" to userId(call), "mode" to call.param("mode")))
            null
        }
    }
}
