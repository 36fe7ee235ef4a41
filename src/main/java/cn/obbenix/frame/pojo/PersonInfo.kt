/*
 * Holds a person's id, name, avatar URL and job, profession and flag lists; every property
 * defaults to null.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonInfo(
    val personId: Long? = null,
    val realName: String? = null,
    val avatarUrl: String? = null,
    val jobNames: List<String>? = null,
    val jobPriorities: List<Int>? = null,
    val professionNames: List<String>? = null,
    val flags: List<String>? = null,
)
