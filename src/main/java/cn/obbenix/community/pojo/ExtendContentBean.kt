/*
 * Data holder for one attachment's URL, media type, thumbnail, duration and image size, every
 * field nullable.
 */
package cn.obbenix.community.pojo

data class ExtendContentBean(
    val fileUrl: String? = null,   // 视频、以及文件URL
    val mediaType: String? = null,
    val thumbnailUrl: String? = null,   // 视频首帧图、以及图片url组
    val duration:String? = null, // 音/视频时长
    val imageSize: String? = null   // 图片尺寸
)
