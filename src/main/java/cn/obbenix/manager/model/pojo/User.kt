/*
 * Holds one user's profile, profession, team and signature fields, each bound to a JSON key
 * through Gson's SerializedName, and implements java.io.Serializable. Two helpers turn raw fields
 * into display values: whether verifiedStatus marks the user as verified, and a Chinese sex label.
 */
package cn.obbenix.manager.model.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class User(

    @SerializedName("authorities")
    val authorities: List<String>? = emptyList(),//权限
    @SerializedName("faceUrl")
    val faceUrl: String? = "",//头像地址
    @SerializedName("id")
    val id: Long? = 0,//用户id
    @SerializedName("roles")
    var roles: List<String>? = emptyList(),
    @SerializedName("terminal")
    val terminal: String? = "",
    @SerializedName("verifiedStatus")
    val verifiedStatus: Int? = 0,//认证状态，2 为已认证
    @SerializedName("area")
    val area: String? = "",
    @SerializedName("birthday")
    val birthday: Long? = 0,
    @SerializedName("cardNumber")
    val cardNumber: String? = "",
    @SerializedName("city")
    val city: String? = "",
    @SerializedName("position")
    val position: String? = null,//用户职位
    @SerializedName("education")
    val education: String? = "",
    @SerializedName("mainProfession")
    val mainProfession: Profession? = null,//主要工种
    @SerializedName("phoneNumber")
    val phoneNumber: String? = "",//手机号
    @SerializedName("projProfession")
    val projProfession: Profession? = null,//劳务工种
    @SerializedName("province")
    val province: String? = "",
    @SerializedName("realName")
    val realName: String? = "",//真实名称
    @SerializedName("secProfessions")
    val secProfessions: List<Profession>? = emptyList(),//其他工种
    /**
     * 男： "man" or "male"
     * 其余按女处理
     */
    @SerializedName("sex")
    val sex: String? = "",//性别
    @SerializedName("type")
    val type: Int? = 0,//用户类型
    @SerializedName("needAuthenticate")
    val needAuth: Int = 0,//实名认证标识
    @SerializedName("personId")
    val personId: Long? = null,
    @SerializedName("teamId")
    val teamId: Long? = null,//所在班组
    @SerializedName("isLeader")
    val isLeader: Boolean? = false,//班组长
    @SerializedName("customerServicePath")
    val customerServicePath: String? = null,//客服页地址
    @SerializedName("noticeUpdate")
    val noticeUpdate: Boolean? = false,//提醒版本更新
    @SerializedName("isSign")
    val isSign: Boolean = false,//已签名
    @SerializedName("signUrl")
    val signUrl: String? = null,//签名图片

) : Serializable {

    // True only when verifiedStatus is exactly 2; null, the default 0 and any other code all give
    // false.
    fun isVerified() = verifiedStatus != null && verifiedStatus == 2

    // Returns 男 only for the exact strings "man" or "male"; anything else, including null, the
    // empty default or a differently cased "Male", returns 女.
    fun getShowSex(): String {
        return if (sex == "man" || sex == "male") "男" else "女"
    }
}
