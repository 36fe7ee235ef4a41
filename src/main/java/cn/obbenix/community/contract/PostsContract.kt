/*
 * Defines the post list screen's parcelable state and its one-shot effects. State writes the post
 * count, then each post, then the refresh flag, and its CREATOR reads them back in that order.
 * Effects carry single events such as scroll, refresh state, loaded items, empty or a toast
 * message.
 */
package cn.obbenix.community.contract

import android.os.Parcel
import android.os.Parcelable
import cn.obbenix.community.pojo.CommunityBean
import com.xwray.groupie.Group

class PostsContract {

    /**
     * 界面状态
     *
     * @property posts List<Post>
     * @property isRefresh Boolean 是否重置刷新
     */
    data class State(
        val posts: List<CommunityBean.Post> = listOf(),
        val isRefresh: Boolean = false,
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The count prefix tells createFromParcel how many posts to read. Two posts write 2,
            // post A, post B, and then the flag.
            parcel.writeInt(posts.size)
            for (post in posts) {
                post.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isRefresh) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                val size = parcel.readInt()
                // Presizes the list to the read count, then fills it in the order the posts were
                // written.
                val posts = ArrayList<CommunityBean.Post>(size)
                repeat(size) {
                    posts.add(CommunityBean.Post.CREATOR.createFromParcel(parcel))
                }
                // The refresh flag is read only after every post, since it was written last. Any
                // non-zero value means true.
                return State(posts, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** 一次性事件 */
    sealed class Effect {
        object ScrollToTop : Effect()
        data class RefreshState(val state: Int) : Effect()
        /**
         * Loaded carries ready-made Groupie Group items rather than raw posts.
         */
        data class Loaded(val posts: List<Group>) : Effect()
        object Empty : Effect()
        data class Toast(val message: String) : Effect()
    }
}
