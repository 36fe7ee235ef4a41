package cn.obbenix.app.login.pojo

import com.squareup.moshi.JsonClass
import java.io.Serializable

/** A project category of a team category: its name and code; whether it is picked is not sent. */
@JsonClass(generateAdapter = true)
data class ProjectCategory(
    val name: String? = null,
    val code: String? = null,
    @Transient var isSelected: Boolean = false,
) : Serializable
