/*
 * Gson-mapped, serializable account record whose mutable fields can be refreshed from a User, with
 * helpers for verification and role checks.
 */
package cn.obbenix.manager.model.pojo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Account(
    @SerializedName(value = "authorities") var authorities: List<String>? = emptyList(),
    @SerializedName(value = "faceUrl") var faceUrl: String? = "",
    @SerializedName(value = "id") val id: Long? = 0L,
    @SerializedName(value = "roles") var roles: List<String>? = emptyList(),
    @SerializedName(value = "terminal") var terminal: String? = "",
    @SerializedName(value = "verifiedStatus") var verifiedStatus: Int? = 0
) : Serializable {

    fun isVerified(): Boolean {
        // Only status code 2 counts as verified; null or any other value gives false.
        return verifiedStatus == 2
    }

    //判断用户是否有角色
    fun isHaveRole(): Boolean {
        // A null role list and an empty one both count as having no role.
        return !roles.isNullOrEmpty()
    }

    /**
     * Copies every field except id, so the account keeps its identity while its profile data is
     * replaced.
     */
    fun update(user: User) {
        this.authorities = user.authorities
        this.faceUrl = user.faceUrl
        this.roles = user.roles
        this.terminal = user.terminal
        this.verifiedStatus = user.verifiedStatus
    }

}
