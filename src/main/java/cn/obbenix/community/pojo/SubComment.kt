package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable
import cn.obbenix.base.adapter.MultiItemEntity
import java.io.Serializable

/** A reply under a comment; shown as item type 0 in the comment lists. */
data class SubComment(
    val simpleUser: CommunityBean.PersonalInfoVO.UserVO? = null,
    var content: CommentContent? = null
) : MultiItemEntity, Parcelable, Serializable {
    override val itemType: Int get() = 0

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    companion object CREATOR : Parcelable.Creator<SubComment> {
        override fun createFromParcel(parcel: Parcel): SubComment = parcel.readSerializable() as SubComment

        override fun newArray(size: Int): Array<SubComment?> = arrayOfNulls(size)
    }
}
