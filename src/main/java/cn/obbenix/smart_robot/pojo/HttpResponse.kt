package cn.obbenix.smart_robot.pojo

/** The envelope of each streamed event: code "200" carries an event in [data]. */
data class HttpResponse(val code: String? = null, val message: String? = null, val data: SSEAnswer? = null)
