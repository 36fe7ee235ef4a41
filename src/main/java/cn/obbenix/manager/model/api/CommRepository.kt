package cn.obbenix.manager.model.api

import com.zenletor.core.http.HttpResponse
import com.zenletor.core.http.NetworkHelper
import com.zenletor.core.http.get
import com.zenletor.core.model.repository.BaseRepository

class CommRepository : BaseRepository() {

    private val service = NetworkHelper.default.create(CommService::class.java)

    /**
     * The body map keys must match the server field names phoneNumber and code.
     */
    suspend fun updatePhoneNumber(phoneNumber: String, code: String) = service.updatePhoneNumber(mutableMapOf<String, Any>().apply {
        this["phoneNumber"] = phoneNumber
        this["code"] = code
    })

    suspend fun sendSmsCode(phone: String, type: Int, ticket: String? = null, randstr: String? = null): HttpResponse<Map<String, String>> {
        val params = mutableMapOf<String, Any>().apply {
            this["phoneNumber"] = phone
            this["type"] = type
        }
        // Check that a code may be sent before sending it
        service.checkCanSendSms(params).get()
        // Both requests share one params map, so the check and the send always use the same phone
        // and type; a solved captcha's ticket and randstr go with the send.
        ticket?.let { params["ticket"] = it }
        randstr?.let { params["randstr"] = it }
        return service.sendSmsCode(params)
    }

    /**
     * type is sent as text because this query map only holds strings.
     */
    suspend fun verifyCode(phone: String, type: Int, code: String) = service.verifyCode(mutableMapOf<String, String>().apply {
        this["phoneNumber"] = phone
        this["code"] = code
        this["type"] = type.toString()
    })

    suspend fun decodeQRCode(code: String) = service.decodeQRCode(mutableMapOf<String, String>().apply {
        this["code"] = code
    })

    suspend fun advice(content: String) = service.advice(mutableMapOf<String, String>().apply {
        this["text"] = content
    })

}
