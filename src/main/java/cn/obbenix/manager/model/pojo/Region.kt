/*
 * Three-level Gson model of administrative regions: a Region holds cities, and each City holds its
 * areas. Missing lists parse to empty lists.
 */
package cn.obbenix.manager.model.pojo

import com.google.gson.annotations.SerializedName

data class Region(
    @SerializedName("city")
    val city: List<City> = listOf(),
    @SerializedName("name")
    val name: String? = "",
    /** The administrative division code (330000); the city picker answers with it. */
    @SerializedName("code")
    val code: String? = ""
) {
    data class City(
        @SerializedName("area")
        val area: List<String> = listOf(),
        @SerializedName("name")
        val name: String? = "",
        @SerializedName("code")
        val code: String? = ""
    )
}
