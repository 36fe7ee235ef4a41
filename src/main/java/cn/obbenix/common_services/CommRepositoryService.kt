package cn.obbenix.common_services

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep
import cn.obbenix.common_services.pojo.LegalPoint

@Keep
interface CommRepositoryService {
    /** Confirms the legal notices with the given ids. */
    suspend fun confirmLegalPoint(ids: String): Boolean

    /** The legal notice the user has yet to agree to for [type] (e.g. "workbench"), or null. */
    suspend fun getLegalPoint(type: String): LegalPoint?

    fun readQrScan(activity: Activity)
    fun onQrResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    suspend fun sendFaceBuryingPoint(mode: Int?)

    /** Shows the picture captcha; onSuccess gets the ticket and randstr to send with the SMS request. */
    fun showCaptchaDialog(activity: Activity, onCancel: () -> Unit, onSuccess: (ticket: String, randstr: String) -> Unit)
}
