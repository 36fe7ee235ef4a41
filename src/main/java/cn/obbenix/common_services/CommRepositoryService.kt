package cn.obbenix.common_services

import android.app.Activity
import android.content.Intent
import androidx.annotation.Keep

@Keep
interface CommRepositoryService {
    /** Confirms the legal notices with the given ids. */
    suspend fun confirmLegalPoint(ids: String): Boolean

    // Left out until its pojo (detailId: String?, url: String?) is in the build:
    // suspend fun getLegalPoint(type: String): <pojo>?

    fun readQrScan(activity: Activity)
    fun onQrResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    suspend fun sendFaceBuryingPoint(mode: Int?)

    /** Shows the picture captcha; onSuccess gets the ticket and randstr to send with the SMS request. */
    fun showCaptchaDialog(activity: Activity, onCancel: () -> Unit, onSuccess: (ticket: String, randstr: String) -> Unit)
}
