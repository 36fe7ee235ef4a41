package cn.obbenix.user_services.pojo

import androidx.annotation.Keep

/** A bank card: its number and its bank's name and logo. */
@Keep
data class BankInfo(val bankNumber: String? = null, val bankName: String? = null, val bankLogo: String? = null)
