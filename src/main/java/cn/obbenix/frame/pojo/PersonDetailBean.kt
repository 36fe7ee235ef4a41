/*
 * Holds one person's detail record as an immutable data class whose every property is nullable and
 * defaults to null, so any subset of fields can be supplied.
 */
package cn.obbenix.frame.pojo

/**
 * Dates are Long values, while sex appears both as text and as an Int code.
 */
data class PersonDetailBean(
    val age: Int? = null,
    val avatarUrl: String? = null,
    val birthday: Long? = null,
    val education: String? = null,
    val idAddress: String? = null,
    val idAuthority: String? = null,
    val idEndDate: Long? = null,
    val idNativePlace: String? = null,
    val idNumber: String? = null,
    val idStartDate: Long? = null,
    val name: String? = null,
    val nationality: String? = null,
    val ouName: String? = null,
    val phone: String? = null,
    val psecurity: String? = null,
    val sex: String? = null,
    val sexCode: Int? = null,
    val verifyStatus: Int? = null
)
