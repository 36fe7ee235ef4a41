/*
 * Holds one page of TopicBean results with paging counters, readable by Moshi and passable in a
 * Parcel or through Java serialization. writeToParcel and CREATOR share one layout: each nullable
 * field is written as a presence flag (0 or 1) followed by its value, and the list adds its size
 * followed by each TopicBean written by TopicBean's own writeToParcel.
 */
package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UserTopicBean(
        val page: Int? = 0,
        val pageSize: Int? = 0,
        val totalCount: Int? = 0,
        val list: List<TopicBean>? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (page == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(page)
        }
        if (pageSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pageSize)
        }
        if (totalCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalCount)
        }
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Items follow the size with no per-item flag, so CREATOR must read exactly that many
            // items back through TopicBean.CREATOR.
            list.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserTopicBean> {
        override fun createFromParcel(parcel: Parcel): UserTopicBean {
            // Each flag is read before its value, and a 0 flag consumes nothing more; for example,
            // a null page means the next int read is pageSize's flag.
            val page: Int? = if (parcel.readInt() ==0) null else parcel.readInt()
            val pageSize: Int? = if (parcel.readInt() ==0) null else parcel.readInt()
            val totalCount: Int? = if (parcel.readInt() ==0) null else parcel.readInt()
            val list: ArrayList<TopicBean>? = if (parcel.readInt() == 0) null else {
                val listSize: Int = parcel.readInt()
                val list = ArrayList<TopicBean>(listSize)
                for (item in 0 until listSize) {
                    list.add(TopicBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return UserTopicBean(
                    page = page,
                    pageSize = pageSize,
                    totalCount = totalCount,
                    list = list)
        }

        override fun newArray(size: Int): Array<UserTopicBean?> {
            return arrayOfNulls(size)
        }
    }
}
