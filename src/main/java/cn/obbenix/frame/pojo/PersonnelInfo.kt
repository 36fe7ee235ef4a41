/*
 * Carries a personnel summary whose identity fields are read-only, while displayStatus (defaulting
 * to 0) and phonePlaintext stay mutable after construction.
 */
package cn.obbenix.frame.pojo

data class PersonnelInfo(
    val avatarUrl: String? = null,
    val name: String? = null,
    val isVerify: Boolean? = null,
    val phone: String? = null,
    val pSecurity: String? = null,
    val jobName: String? = null,
    var displayStatus: Int? = 0,
    var phonePlaintext: String? = null,//手机号的明文
)
