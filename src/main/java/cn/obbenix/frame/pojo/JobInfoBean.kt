/*
 * Holds a job's ID, name and name lists, and derives a label with matching display text from those
 * lists.
 */
package cn.obbenix.frame.pojo

data class JobInfoBean(
    val jobId: Long? = null,
    val jobName: String? = "",
    val roleNameList: List<String>? = null,
    val nodeNameList: List<String>? = null,
    val professionList: List<String>? = null
) {
    fun getProfessionKey() =
        if (roleNameList.isNullOrEmpty().not()) "角色权限" else "工种"

    /**
     * Role names take precedence over professions, so roles [A, B] give "A、B"; if both lists are
     * null or empty, the result is "--".
     */
    fun getProfessionStr() =
        when {
            !roleNameList.isNullOrEmpty() -> {
                roleNameList.joinToString("、")
            }
            (!professionList.isNullOrEmpty()) -> {
                professionList.joinToString("、")
            }
            else -> "--"
        }
}
