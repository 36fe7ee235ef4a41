/*
 * Stand-in back-end (see StandInBackend): the object store's uploads and real-name verification,
 * answered from what was uploaded and sent.
 */
package backend

object VerifyRoutes {

    private val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)

    /** The 18th character of a citizen ID number checks the first 17 (GB 11643). */
    private fun checksumOk(num: String) = Regex("\\d{17}[\\dXx]").matches(num) &&
        "10X98765432"[num.take(17).mapIndexed { i, c -> (c - '0') * weights[i] }.sum() % 11] == num.last().uppercaseChar()

    /** Whether [url] is the address of a picture uploaded through `oss/upload`. */
    fun stored(url: String?) = StandInBackend.collection("oss").any { it["url"] == url }

    fun register() {
        StandInBackend.route("POST", "/oss/upload") { call ->
            val key = call.param("objectKey") ?: throw StandInBackend.Failure(400, "缺少objectKey")
            // The object's address on this server, as the request reached it; the object is served there.
            val url = "http://${call.headers?.getFirst("Host")}/oss/$key"
            val bytes = java.util.Base64.getDecoder().decode(call.param("data").orEmpty())
            StandInBackend.collection("oss").add(mutableMapOf("objectKey" to key, "url" to url, "data" to bytes))
            StandInBackend.route("GET", "/oss/$key") { StandInBackend.collection("oss").lastOrNull { it["objectKey"] == key }?.get("data") ?: throw StandInBackend.Failure(404, "no such object: $key") }
            url
        }
        // No OCR engine is served here: the card is answered with its uploaded photos and no text read
        // (no name, number or dates), which the user types in on the details page.
        StandInBackend.route("POST", "/uaa/ocr/idCard/result") { call ->
            if (!stored(call.param("faceImageUrl")) || !stored(call.param("backImageUrl"))) throw StandInBackend.Failure(400, "请上传身份证照片")
            mapOf("idCardFrontImageUrl" to call.param("faceImageUrl"), "idCardBackImageUrl" to call.param("backImageUrl"))
        }
        StandInBackend.route("POST", "/uaa/accounts/real_auth") { call ->
            val num = call.param("num").orEmpty()
            when {
                !checksumOk(num) -> throw StandInBackend.Failure(400, "身份证号码校验失败")
                call.param("name").isNullOrEmpty() -> throw StandInBackend.Failure(400, "请输入姓名")
                !stored(call.param("faceImageUrl")) -> throw StandInBackend.Failure(400, "人脸照片未上传")
                !stored(call.param("idCardFrontImageUrl")) || !stored(call.param("idCardBackImageUrl")) -> throw StandInBackend.Failure(400, "身份证照片未上传")
            }
            val records = StandInBackend.collection("realAuth")
            records.firstOrNull { it["num"] == num && it["token"] != call.token }?.let { throw StandInBackend.Failure(400, "该身份证已被其他账号认证") }
            records.removeAll { it["token"] == call.token }
            // The signed-in user, if any, is verified from now on.
            StandInBackend.collection("sessions").firstOrNull { it["token"] == call.token?.removePrefix("Bearer ") }?.let { session ->
                StandInBackend.collection("users").firstOrNull { it["id"] == session["userId"] }?.apply { put("verifiedStatus", 2); put("realName", call.param("name")) }
            }
            mutableMapOf<String, Any?>("token" to call.token, "num" to num, "name" to call.param("name"), "verifiedStatus" to 2)
                .also { records.add(it) }
        }
    }
}
