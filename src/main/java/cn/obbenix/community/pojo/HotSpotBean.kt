package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** A recommended (hot) topic shown at the head of the feed. */
data class HotSpotBean(
    val topicId: Long? = null,
    val topicName: String? = null,
    val browseCount: Long? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(topicId)
        parcel.writeString(topicName)
        parcel.writeValue(browseCount)
    }

    companion object CREATOR : Parcelable.Creator<HotSpotBean> {
        override fun createFromParcel(parcel: Parcel): HotSpotBean = HotSpotBean(
            parcel.readValue(Long::class.java.classLoader) as Long?, parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as Long?
        )

        override fun newArray(size: Int): Array<HotSpotBean?> = arrayOfNulls(size)
    }
}
