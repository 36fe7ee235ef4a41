/*
 * Selectable affective-state option in which only isSelect can change, and it starts as false.
 */
package cn.obbenix.community.pojo

data class AffectiveBean(
  val affectiveState: Int? = null,
  val affectiveTitle: String? = null,
  var isSelect: Boolean? = false
)
