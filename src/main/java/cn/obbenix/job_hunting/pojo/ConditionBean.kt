package cn.obbenix.job_hunting.pojo

/**
 * One filter condition of the job screens: a title and the values that can be picked.
 */
data class ConditionBean(
    val title: String? = null,
    val fillerType: String? = null,
    val conditionType: String? = null,
    val key: String? = null,
    val items: List<Items>? = null,
) {
    data class Items(val title: String? = null, val code: String? = null, val key: String? = null) {
        var isSelect: Boolean = false
        var value: String = ""
    }

    /** The picked values. */
    fun childIsSelect(): List<Items> = items.orEmpty().filter { it.isSelect }
}

/** A condition as it was picked before: its key and the picked values. */
data class FillrateBean(val key: String = "", val values: List<Value> = emptyList()) {
    data class Value(val code: String = "", val value: String = "")
}
