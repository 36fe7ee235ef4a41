/*
 * Gson-mapped model of a project's organisation tree: the root holds its own department and user
 * lists, and each Dept nests further Dept and User lists, so the tree can be arbitrarily deep.
 * Every list defaults to an empty mutable list, so a missing JSON key gives an empty branch rather
 * than null. Dept extends BaseObservable so its show flag can drive data-bound views. All three
 * classes are Serializable for Java serialization.
 */
package cn.obbenix.manager.model.pojo

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProjectDept(
    @SerializedName("depts")
    val depts: MutableList<Dept> = mutableListOf(),
    @SerializedName("entName")
    val entName: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("logo")
    val logo: String? = "",
    @SerializedName("num")
    val num: Int? = 0,
    @SerializedName("projectName")
    val projectName: String? = "",
    @SerializedName("users")
    val users: MutableList<User> = mutableListOf()
) : Serializable {

    /**
     * A tree node that Gson builds through its implicit no-argument constructor, after which
     * parsed values replace the defaults.
     */
    class Dept : BaseObservable(), Serializable {
        @SerializedName("deptName")
        val deptName: String? = ""

        @SerializedName("depts")
        val depts: MutableList<Dept> = mutableListOf()

        @SerializedName("id")
        val id: Int? = 0

        @SerializedName("num")
        val num: Int? = id

        @Bindable
        @SerializedName("show")
        var show: Boolean? = false
            set(value) {
                // Each assignment notifies data-binding observers, even when the value is
                // unchanged.
                field = value
                notifyPropertyChanged(12)
            }

        @SerializedName("users")
        val users: MutableList<User> = mutableListOf()
    }

    /**
     * Same shape whether it comes from the root's users or from a Dept's users.
     */
    data class User(
        @SerializedName("cmpUserId")
        val cmpUserId: Int? = 0,
        @SerializedName("deptId")
        val deptId: Int? = 0,
        @SerializedName("deptName")
        val deptName: String? = "",
        @SerializedName("faceUrl")
        val faceUrl: String? = "",
        @SerializedName("id")
        val id: Long? = 0,
        @SerializedName("phone")
        val phone: Long? = 0L,
        @SerializedName("position")
        val position: String? = "",
        @SerializedName("sex")
        val sex: String? = "",
        @SerializedName("userName")
        val userName: String? = ""
    ) : Serializable
}
