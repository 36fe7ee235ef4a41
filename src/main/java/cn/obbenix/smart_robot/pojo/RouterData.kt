package cn.obbenix.smart_robot.pojo

/** A page an answer offers to open; [url] is the route. */
data class RouterData(val title: String? = null, val desc: String? = null, val url: String? = null)
