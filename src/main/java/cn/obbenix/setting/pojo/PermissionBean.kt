package cn.obbenix.setting.pojo

/** A permission group the settings list: its name, what it is used for, its permissions and whether any is denied. */
data class PermissionBean(
    val title: String,
    val desc: String,
    val permission: List<String>?,
    var isDenied: Boolean = true,
)
