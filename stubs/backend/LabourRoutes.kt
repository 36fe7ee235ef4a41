/*
 * The stand-in back-end's labour paths (see StandInBackend): labour offers are kept as published,
 * workers apply for them and withdraw their rewards, and a worker reaches the boss of one through
 * the phone of the person who published it.
 */
package backend

object LabourRoutes {

    fun register() {
        StandInBackend.route("GET", "/api/labour/boss/phone") { call ->
            val labour = labourOf(call)
            StandInBackend.collection("users").firstOrNull { it["personId"].toString() == labour["personId"].toString() }?.get("phoneNumber")
                ?: throw StandInBackend.Failure(404, "暂无联系方式")
        }
        // Offers nearest the given place first, each saying whether the user applied for it.
        StandInBackend.route("GET", "/api/labour/list") { call ->
            val user = runCatching { userOf(call) }.getOrNull()
            val lat = call.param("latitude")?.toDoubleOrNull()
            val lng = call.param("longitude")?.toDoubleOrNull()
            val all = StandInBackend.collection("labours").toList().let { list ->
                if (lat == null || lng == null) list else list.sortedBy { l ->
                    val la = (l["latitude"] as? Number)?.toDouble() ?: return@sortedBy Double.MAX_VALUE
                    val ln = (l["longitude"] as? Number)?.toDouble() ?: return@sortedBy Double.MAX_VALUE
                    (la - lat) * (la - lat) + (ln - lng) * (ln - lng)
                }
            }
            val size = call.param("pageSize")?.toIntOrNull() ?: 20
            val page = call.param("pageNum")?.toIntOrNull() ?: 1
            mapOf("total" to all.size, "data" to all.drop((page - 1) * size).take(size).map { l ->
                l + ("id" to l["id"].toString()) + ("applied" to applies.any { it["userId"] == user && it["labourId"] == l["id"].toString() })
            })
        }
        // Not real-name verified, no work type put for certification, or the last one's state.
        StandInBackend.route("GET", "/api/labour/auth/state") { call ->
            val user = userOf(call)
            when {
                StandInBackend.collection("users").firstOrNull { it["id"] == user }?.get("verifiedStatus").toString().toDoubleOrNull() != 2.0 -> "NOT_REAL_AUTH"
                else -> StandInBackend.collection("labourAuths").lastOrNull { it["userId"] == user }?.get("state") ?: "NOT_CERTIFY"
            }
        }
        StandInBackend.route("POST", "/api/labour/apply") { call ->
            val user = userOf(call)
            val labour = labourOf(call)
            val id = labour["id"].toString()
            if (applies.any { it["userId"] == user && it["labourId"] == id }) throw StandInBackend.Failure(400, "已报名")
            val count = (labour["recruitCount"] as? Number)?.toInt()
            if (count != null && applies.count { it["labourId"] == id } >= count) throw StandInBackend.Failure(400, "名额已满")
            applies.add(mutableMapOf("userId" to user, "labourId" to id))
            true
        }
        // A reward is withdrawn in parts up to its amount.
        StandInBackend.route("POST", "/api/labour/reward/withdraw") { call ->
            val user = userOf(call)
            val orderId = call.param("rewardOrderId")
            val order = StandInBackend.collection("rewardOrders").firstOrNull { it["id"].toString() == orderId && it["userId"] == user }
                ?: throw StandInBackend.Failure(404, "酬金订单不存在")
            val amount = call.param("amount")?.toBigDecimalOrNull() ?: throw StandInBackend.Failure(400, "请输入正确的提现金额")
            val withdrawals = StandInBackend.collection("withdrawals")
            val taken = withdrawals.filter { it["rewardOrderId"] == orderId }.sumOf { it["amount"] as java.math.BigDecimal }
            if (taken + amount > order["amount"].toString().toBigDecimal()) throw StandInBackend.Failure(400, "提现金额超出可提现金额")
            withdrawals.add(mutableMapOf("rewardOrderId" to orderId, "agreementOrderId" to call.param("agreementOrderId"), "amount" to amount, "userId" to user))
            true
        }
    }

    private val applies get() = StandInBackend.collection("labourApplies")

    private fun labourOf(call: StandInBackend.Call) = StandInBackend.collection("labours").firstOrNull { it["id"].toString() == call.param("id") }
        ?: throw StandInBackend.Failure(404, "用工不存在")

    private fun userOf(call: StandInBackend.Call): Any = StandInBackend.collection("sessions")
        .firstOrNull { it["token"] == call.token?.removePrefix("Bearer ") }?.get("userId") ?: throw StandInBackend.Failure(401, "登录已失效，请重新登录")
}
