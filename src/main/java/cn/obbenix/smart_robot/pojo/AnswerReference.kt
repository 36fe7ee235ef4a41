package cn.obbenix.smart_robot.pojo

/** One source an answer cites. */
data class AnswerReference(
    val title: String = "",
    val content: String = "",
    val source: String = "",
    val summary: String = "",
    val link: String = "",
    val label: String = "",
    val category: String = "",
    val remark: String = "",
    val documentTitle: String? = null,
    val fileName: String? = null,
    val siteName: String? = null,
    val sourceName: String? = null,
    val url: String? = null,
    val imageUrls: List<String>? = null,
    val referenceUrl: String = "",
)
