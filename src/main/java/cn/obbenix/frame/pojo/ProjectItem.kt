/*
 * Pairs an optional subtitle, empty by default, with optional parameter beans.
 */
package cn.obbenix.frame.pojo

data class ProjectItem(
    val subTitle: String? = "",
    val parameters: List<ParameterBean>? = null)
