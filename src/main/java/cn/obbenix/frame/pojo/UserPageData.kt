/*
 * Pairs any nullable payload with an integer item type tag.
 */
package cn.obbenix.frame.pojo

data class UserPageData(
  val data: Any?,
  val itemType:Int
)
