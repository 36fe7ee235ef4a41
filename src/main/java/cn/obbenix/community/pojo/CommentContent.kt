package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A comment's body: its id, the top comment it hangs under, text, media, place/time and counts. */
data class CommentContent(
    val id: Long? = null,
    val topId: Long? = null,
    val content: String? = null,
    val medias: List<CommunityBean.ExtendContent>? = null,
    val locating: Locating? = null,
    var statistics: Statistics? = null,
    var commentLike: Boolean = false,
    val postOwner: Boolean = false
) : Parcelable, Serializable {

    data class Locating(val city: String? = null, val createAt: Long? = null) : Serializable

    data class Statistics(var likeCount: Long? = null, var replyCount: Long? = null) : Serializable

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    companion object CREATOR : Parcelable.Creator<CommentContent> {
        override fun createFromParcel(parcel: Parcel): CommentContent = parcel.readSerializable() as CommentContent

        override fun newArray(size: Int): Array<CommentContent?> = arrayOfNulls(size)
    }
}
