/*
 * Holds a person's details read from JSON. Every property is nullable and defaults to null, so any
 * missing key gives null.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressBookPerson(
    val personId: Long ? = null,
    val realName: String ? = null,
    val phone:String ? = null,
    val ouName:String? = null,
    val jobNames: List<String>? = null,
    val mainLabels: List<String>? = null,
    val subLabels:List<String>? = null,
    val professionNames:List<String>? = null
)
