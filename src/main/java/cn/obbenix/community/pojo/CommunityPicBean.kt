package cn.obbenix.community.pojo

import cn.obbenix.base.adapter.MultiItemEntity

/** A picture of a post being written (itemType 0, shown by its uploaded path), or the add tile (1). */
class CommunityPicBean(override val itemType: Int = 0) : MultiItemEntity {
    var picPath: String? = null
    var imgSize: String? = null
    val url get() = picPath
}

/** A file put in the object store: its key there is the object's URL, which is also the path it shows by. */
data class OssFileBean(val fileKey: String?, val path: String?)
