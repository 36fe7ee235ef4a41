/*
 * Gson model of a QR code's terminal, type and value strings; QRType lists five lowercase
 * constants, kept apart from the String type field.
 */
package cn.obbenix.manager.model.pojo

import com.google.gson.annotations.SerializedName

data class QRCode (
    @SerializedName("terminal")
    val terminal: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("value")
    val value: String? = ""
    ){

    // 二维码类型
    enum class QRType{
        personal,
        team,
        proj,
        http,
        login
    }
}
