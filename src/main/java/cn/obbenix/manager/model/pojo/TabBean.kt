/*
 * Immutable pair of a tab's name and an Int, res.
 */
package cn.obbenix.manager.model.pojo

data class TabBean(val name: String, val res: Int)
