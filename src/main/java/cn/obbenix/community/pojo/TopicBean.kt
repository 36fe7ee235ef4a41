package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A topic a post is filed under; projectFlag marks a project's own topic, topicSourceFrom where it comes from. */
data class TopicBean(
    val topicId: Long? = null,
    val topicName: String? = null,
    val workspaceKey: String? = null,
    val projectFlag: Boolean = false,
    var isSelect: Boolean? = false,
    var checked: Boolean = false,
    val topicSourceFrom: Int? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(topicId)
        parcel.writeString(topicName)
        parcel.writeString(workspaceKey)
        parcel.writeInt(if (projectFlag) 1 else 0)
        parcel.writeValue(isSelect)
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeValue(topicSourceFrom)
    }

    companion object CREATOR : Parcelable.Creator<TopicBean> {
        override fun createFromParcel(parcel: Parcel): TopicBean = TopicBean(
            parcel.readValue(Long::class.java.classLoader) as Long?, parcel.readString(), parcel.readString(),
            parcel.readInt() != 0, parcel.readValue(Boolean::class.java.classLoader) as Boolean?, parcel.readInt() != 0,
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int): Array<TopicBean?> = arrayOfNulls(size)
    }
}
