package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable

/** One page of a post's comments and how many there are in all. */
data class CommentsWrapper(
    val totalCount: Int? = 0,
    val list: List<Comment>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(totalCount)
        parcel.writeTypedList(list)
    }

    companion object CREATOR : Parcelable.Creator<CommentsWrapper> {
        override fun createFromParcel(parcel: Parcel): CommentsWrapper =
            CommentsWrapper(parcel.readValue(Int::class.java.classLoader) as Int?, parcel.createTypedArrayList(Comment.CREATOR))

        override fun newArray(size: Int): Array<CommentsWrapper?> = arrayOfNulls(size)
    }
}
