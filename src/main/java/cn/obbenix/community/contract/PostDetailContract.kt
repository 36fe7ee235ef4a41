/*
 * Holds the parcelable state for a post detail screen: a wrapper pairing an optional post with an
 * optional combined comment group, and a comment header carrying a nullable total count. Each
 * class writes an int presence flag before every optional value, and its CREATOR reads the values
 * back in exactly that order. A reordered write or read would shift every later value in the
 * parcel. The header also acts as a MultiItemEntity with a fixed item type.
 */
package cn.obbenix.community.contract

import android.os.Parcel
import android.os.Parcelable
import cn.obbenix.base.adapter.MultiItemEntity
import cn.obbenix.community.pojo.CommentsWrapper
import cn.obbenix.community.pojo.CommunityBean

class PostDetailContract {

    /**
     * 页面状态
     *
     * @property detail Post 帖子
     * @property comments CommentsWrapper 评论组（整合过）
     */

    data class CommunityDetailWrapper(
        val detail: CommunityBean.Post? = null,
        val comments: CommentsWrapper? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes 0 for null or 1 for present, so createFromParcel knows whether post bytes
            // follow. This must stay the first value written, because it is the first value read
            // back.
            parcel.writeInt(if (detail == null) 0 else 1)
            detail?.let {
                it.writeToParcel(parcel, flags)
            }

            // This flag lands after the post's own bytes. For example, a null detail with non-null
            // comments writes 0, then 1, then the comments payload.
            parcel.writeInt(if (comments == null) 0 else 1)
            comments?.let {
                it.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CommunityDetailWrapper> {
            override fun createFromParcel(parcel: Parcel): CommunityDetailWrapper {
                // Kotlin evaluates the arguments left to right, so this reads the detail flag,
                // then the post body, then the comments flag. That order mirrors writeToParcel and
                // must keep doing so.
                return CommunityDetailWrapper(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        CommunityBean.Post.CREATOR.createFromParcel(parcel)
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        CommentsWrapper.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<CommunityDetailWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class CommunityCommentHeader(var totalCount: Long? = 0L) :
        MultiItemEntity,
        Parcelable {
        /**
         * Fixed at 1 for every header, whatever its count.
         */
        override val itemType: Int get() {
            return 1
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The flag keeps a null count separate from zero. Null writes a single 0, while a
            // count of 5 writes 1 and then 5L.
            parcel.writeInt(if (totalCount == null) 0 else 1)
            totalCount?.let {
                parcel.writeLong(it)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CommunityCommentHeader> {
            override fun createFromParcel(parcel: Parcel): CommunityCommentHeader {
                return CommunityCommentHeader(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readLong()
                    },
                )
            }

            override fun newArray(size: Int): Array<CommunityCommentHeader?> {
                return arrayOfNulls(size)
            }
        }
    }
}
