package l6

/** One HTTP call as the debug kit's log keeps it: the request, and the answer when one came. */
data class LogEntry(
    val time: Long,
    val method: String,
    val url: String,
    val requestHeaders: List<Pair<String, String>>,
    val requestBody: String?,
    val code: Int,
    val responseBody: String?,
) {
    /** The request as a cURL command line. */
    fun curl(): String = buildString {
        append("curl -X ").append(method)
        requestHeaders.forEach { (name, value) -> append(" -H '").append(name).append(": ").append(value).append("'") }
        if (!requestBody.isNullOrEmpty()) append(" -d '").append(requestBody.replace("'", "'\\''")).append("'")
        append(" '").append(url).append("'")
    }
}
