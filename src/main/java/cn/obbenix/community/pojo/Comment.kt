/*
 * Holds one comment with its author, content, like flag and nested replies, parsed from JSON
 * through a Moshi-generated adapter and passed between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must keep the same field order, and each
 * nullable field is preceded by an int flag that is 1 when present and 0 when absent.
 */
package cn.obbenix.community.pojo

import android.os.Parcel
import android.os.Parcelable
import cn.obbenix.base.adapter.MultiItemEntity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comment(
    val mainUser: CommunityBean.PersonalInfoVO.UserVO? = null,
    val content: CommentContent? = null,
    //评论是否点过赞
    var commentLike: Boolean = false,
    var children: MutableList<SubComment>? = null,
    var childrenCount: Int = 0,
) : MultiItemEntity,Parcelable {

    /**
     * A flag of 0 yields null without reading further, so the next read lands on the following
     * field's flag.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            return@let if(it == 0){
                null
            }else{
                CommunityBean.PersonalInfoVO.UserVO.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt().let {
            return@let if(it == 0){
                null
            }else{
                CommentContent.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt() != 0,
        parcel.readInt().let {
            return@let if(it == 0){
                null
            }else{
                parcel.readChildrenMutableList()
            }
        },
        parcel.readInt()
    ) {
    }

    override val itemType: Int = 2

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if(mainUser == null) 0 else 1)
        mainUser?.writeToParcel(parcel,flags)
        parcel.writeInt(if(content == null) 0 else 1)
        content?.writeToParcel(parcel,flags)
        // The like state travels as an int, 1 for true and 0 for false, because the constructor
        // reads it back by comparing against 0.
        parcel.writeInt(if (commentLike) 1 else 0)
        // Copied to a local because children is a var, so the null check below could not
        // smart-cast the property itself.
        val children = this.children
        parcel.writeInt(if(children == null) 0 else 1)
        if(children != null) {
            parcel.writeChildren(children, flags)
        }
        parcel.writeInt(childrenCount)
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}

// Writes the list size followed by each sub comment
private fun Parcel.writeChildren(children: MutableList<SubComment>, flags: Int) {
    this.writeInt(children.size)
    children.forEach { comment ->
        comment.writeToParcel(this, flags)
    }
}

/**
 * Reads the size first, then that many sub comments, so a size of 2 leads to two createFromParcel
 * calls.
 */
private fun Parcel.readChildrenMutableList(): MutableList<SubComment>{
    val size = readInt()
    return ArrayList<SubComment>(size).apply {
        for (index in 0 until size) {
            add(SubComment.CREATOR.createFromParcel(this@readChildrenMutableList))
        }
    }
}
