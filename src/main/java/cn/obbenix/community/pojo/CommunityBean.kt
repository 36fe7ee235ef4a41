/*
 * Models a paged community feed response that Moshi-generated adapters fill from JSON, and lets
 * each post, with its media, counters, tags and author profile, be written to and rebuilt from an
 * Android Parcel. Post.writeToParcel writes fields in constructor order, and
 * CREATOR.createFromParcel reads them back positionally in that same order, so any field change
 * must touch both. A nullable value is written as a presence int (0 or 1), followed by the value
 * only when that int is 1. The hand-written list fields also write their size after the flag.
 * Nested types are either written with writeParcelable, which records the class so readParcelable
 * needs a class loader, or inline through their own writeToParcel and CREATOR. PersonalInfoVO and
 * UserVO also build display text: a dot-joined profile line and a styled nickname with a reply
 * target.
 */
package cn.obbenix.community.pojo

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.style.ForegroundColorSpan
import cn.obbenix.base.adapter.MultiItemEntity
import cn.obbenix.community.widget.PostOwnerTagSpan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.text.SpannableStringBuilder
import android.text.Spanned
import java.io.Serializable

/**
 * Top-level response; when the JSON omits them, searchAfter defaults to an empty string but
 * postUserItemList defaults to null, so callers must handle a null list.
 */
@JsonClass(generateAdapter = true)
data class CommunityBean(
    val searchAfter: String? = "",
    val postUserItemList: List<Post>? = null
) {
    /**
     * One feed item; every constructor parameter is parceled, and createFromParcel passes them
     * back positionally, so parameter order, write order and read order must stay identical.
     */
    @JsonClass(generateAdapter = true)
    data class Post(
        val hotSpotBean: List<HotSpotBean>? = null,
        val postId: Long? = null,
        val personId: Long? = null,
        val content: String? = null,
        val extendContent: List<ExtendContent>? = null,
        val addressDetail: String? = null,
        val distanceText: String? = null,
        val createAt: Long? = null,
        val address: RecruitAddressBean? = null,
        var postLike: Boolean? = null,
        val topicVOList: List<TopicBean>? = null,
        var interactiveStatisticVO: InteractiveStatisticVO?= null,
        val tagList: List<TagBean>? = null,
        val personalInfoVO: PersonalInfoVO? = null,
        // 是否显示删除
        var showDelete: Boolean = false,
        var displayTime: Long? = 0L,
        // 已读状态
        var isRead: Boolean? = false,
        val postStatus: Int? = null,
        // 原因
        val reason: String? = null,
        val reasonResult: String? = null
    ) : MultiItemEntity, Parcelable {
        /**
         * Declared in the class body rather than the constructor, so it is not parceled and not
         * part of data-class equals or copy; every Post reports item type 0.
         */
        override val itemType: Int = 0

        /** 是否属于置顶（个人页置顶的一条） */
        @Transient
        var belongToPinned: Boolean = false

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        // 可空字段先写入 0/1 标记，列表再写入长度
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Layout is flag, size, then one writeParcelable per element; a null list writes only
            // the flag 0. The reader asserts each element with !!, so a null element would fail on
            // read.
            if (hotSpotBean == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(hotSpotBean.size)
                for (item in hotSpotBean) {
                    parcel.writeParcelable(item, flags)
                }
            }
            if (postId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(postId)
            }
            if (personId == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(personId)
            }
            // writeString encodes null itself, so plain strings need no presence flag.
            parcel.writeString(content)
            if (extendContent == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(extendContent.size)
                for (item in extendContent) {
                    // Elements are written inline without a class name, which is why the reader
                    // calls ExtendContent.CREATOR directly instead of readParcelable.
                    item.writeToParcel(parcel, flags)
                }
            }
            parcel.writeString(addressDetail)
            parcel.writeString(distanceText)
            // Same flag-then-long pattern as postId; for example createAt = 1000 writes 1 then
            // 1000, and null writes only 0.
            if (createAt == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(createAt)
            }
            // writeParcelable records null on its own, so address gets no separate flag;
            // readParcelable returns null for it.
            parcel.writeParcelable(address, flags)
            if (postLike == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // postLike is a var, so Kotlin cannot smart-cast it after the null check and !! is
                // used. The layout is tri-state: null writes 0, false writes 1,0 and true writes
                // 1,1.
                parcel.writeInt(if (postLike!!) 1 else 0)
            }
            if (topicVOList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(topicVOList.size)
                for (item in topicVOList) {
                    parcel.writeParcelable(item, flags)
                }
            }
            // Copied into a local because a var property cannot be smart-cast; this also makes the
            // checked value the one written.
            val statistic = interactiveStatisticVO
            if (statistic == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                statistic.writeToParcel(parcel, flags)
            }
            if (tagList == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(tagList.size)
                for (item in tagList) {
                    item.writeToParcel(parcel, flags)
                }
            }
            // PersonalInfoVO is written inline after the flag, matching PersonalInfoVO.CREATOR on
            // the read side.
            if (personalInfoVO == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                personalInfoVO.writeToParcel(parcel, flags)
            }
            // showDelete is non-null, so it is a bare 1/0 with no presence flag; the reader uses
            // readInt() != 0 without takeIf.
            parcel.writeInt(if (showDelete) 1 else 0)
            val time = displayTime
            if (time == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(time)
            }
            // Same tri-state layout as postLike, so a null read state survives the round trip
            // instead of becoming false.
            if (isRead == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (isRead!!) 1 else 0)
            }
            if (postStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(postStatus)
            }
            // The two reason strings are the last values written and the last two read.
            parcel.writeString(reason)
            parcel.writeString(reasonResult)
        }

        companion object CREATOR : Parcelable.Creator<Post> {
            override fun createFromParcel(parcel: Parcel): Post {
                // Each nullable argument reads its flag first, and takeIf maps 0 to null and skips
                // the value read. For example, postId = 42 followed by personId = null is read as
                // 1, 42, then 0, leaving the parcel at the content string.
                return Post(
                    parcel.readInt().takeIf { it != 0 }?.let {
                        // The size follows the flag and also presizes the ArrayList.
                        val size = parcel.readInt()
                        ArrayList<HotSpotBean>(size).apply {
                            repeat(size) {
                                // Post's class loader is passed so readParcelable can resolve the
                                // HotSpotBean class name stored by writeParcelable.
                                add(parcel.readParcelable<HotSpotBean>(Post::class.java.classLoader)!!)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let {
                        val size = parcel.readInt()
                        ArrayList<ExtendContent>(size).apply {
                            // Reads each element inline with the creator, mirroring
                            // item.writeToParcel, so no class name is consumed.
                            repeat(size) { add(ExtendContent.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readParcelable(Post::class.java.classLoader),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        val size = parcel.readInt()
                        ArrayList<TopicBean>(size).apply {
                            repeat(size) {
                                add(parcel.readParcelable<TopicBean>(Post::class.java.classLoader)!!)
                            }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { InteractiveStatisticVO.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let {
                        val size = parcel.readInt()
                        ArrayList<TagBean>(size).apply {
                            repeat(size) { add(TagBean.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readInt().takeIf { it != 0 }?.let { PersonalInfoVO.CREATOR.createFromParcel(parcel) },
                    parcel.readInt() != 0,
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Required by Parcelable.Creator; it returns a null-filled array of the requested
             * size.
             */
            override fun newArray(size: Int): Array<Post?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A media attachment parsed from JSON; duration and voicePlayState are vars so they can be
     * changed on an existing instance.
     */
    @JsonClass(generateAdapter = true)
    data class ExtendContent(
        val fileUrl: String? = null,//文件路径
        val mediaType: String? = null,
        val thumbnailUrl: String? = null,//缩略图
        var duration: Long? = null,//视频，语音的时长
        val imageSize: String? = null,
        var voicePlayState: Int? = null //语音播放状态
    ) : Parcelable, Serializable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(fileUrl)
            parcel.writeString(mediaType)
            parcel.writeString(thumbnailUrl)
            // The local val shadows the property so it can be smart-cast to Long for writeLong.
            val duration = duration
            if (duration == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(duration)
            }
            parcel.writeString(imageSize)
            val voicePlayState = voicePlayState
            if (voicePlayState == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(voicePlayState)
            }
        }

        companion object CREATOR : Parcelable.Creator<ExtendContent> {
            override fun createFromParcel(parcel: Parcel): ExtendContent {
                // The read order is fileUrl, mediaType, thumbnailUrl, flagged duration, imageSize,
                // then flagged voicePlayState, exactly as written.
                return ExtendContent(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
                )
            }

            override fun newArray(size: Int): Array<ExtendContent?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Interaction counters for a post; shareCount, commentCount and likeCount are vars that can be
     * updated in place, while postId and browseCount are fixed.
     */
    @JsonClass(generateAdapter = true)
    data class InteractiveStatisticVO(
        val postId: Long? = null,
        var shareCount: Long? = null,
        var commentCount: Long? = null,
        var likeCount: Long? = null,
        val browseCount: Long? = null
    ) : Parcelable, Serializable {

        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the five values in a fixed order, each as a flag plus a long. For example,
            // likeCount = null with the others set gives 1,p, 1,s, 1,c, 0, 1,b. The listOf
            // snapshot is taken once, so the values checked are the values written.
            for (value in listOf(postId, shareCount, commentCount, likeCount, browseCount)) {
                if (value == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(value)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<InteractiveStatisticVO> {
            /**
             * Reads five flag-then-long pairs in the same order as the writer loop.
             */
            override fun createFromParcel(parcel: Parcel): InteractiveStatisticVO {
                return InteractiveStatisticVO(
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() }
                )
            }

            override fun newArray(size: Int): Array<InteractiveStatisticVO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A tag with two strings only; both go through writeString, which handles null, so the parcel
     * is just two strings.
     */
    data class TagBean(
        val description: String? = null,
        val type: String? = null
    ) : Parcelable, Serializable {
        override fun describeContents(): Int {
            return 0
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(description)
            parcel.writeString(type)
        }

        companion object CREATOR : Parcelable.Creator<TagBean> {
            override fun createFromParcel(parcel: Parcel): TagBean {
                return TagBean(
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TagBean?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The author profile attached to a post; userVO is written inline after a presence flag, and
     * sex and workAge use flag-then-int.
     */
    @JsonClass(generateAdapter = true)
    data class PersonalInfoVO(
        val userVO: UserVO? = null,
        val sex: Int? = null,
        val workAge: Int? = null,
        val professionNames: List<String>? = null
    ) : Parcelable, Serializable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (userVO == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                userVO.writeToParcel(parcel, flags)
            }
            if (sex == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(sex)
            }
            if (workAge == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(workAge)
            }
            // writeStringList stores its own null marker and length, and createStringArrayList
            // reads it back, so no extra flag is written here.
            parcel.writeStringList(professionNames)
        }

        @JsonClass(generateAdapter = true)
        data class UserVO(
            val personId: Long? = null,
            var nickname: String? = null,
            var avatarUrl: String? = null,
            var affectiveState: Int? = null,
            val cityAt: String? = null,
            @Json(name = "toNickname") val toNickName: String? = null,
            val toPersonId: Long? = null,
            val postOwner: Boolean = false,
            // 个人简介
            val introText: String? = null
        ) : Parcelable, Serializable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Maps 0 to the not-shown label, 1 to single and 2 to in a relationship; every other
             * value, including null, falls to the married label.
             */
            fun getAffectiveStateStr(): String =
                when (affectiveState) {
                    0 -> "不展示"
                    1 -> "单身"
                    2 -> "恋爱中"
                    else -> "已婚"
                }

            /**
             * Builds styled text: the nickname plus one space in the higher-alpha black, or
             * nothing if the nickname is null or empty. A reply target follows only when
             * toNickName is non-empty. For example, nickname A, toNickName B and isOwner false
             * gives "A 回复B".
             */
            fun formatNickName(isOwner: Boolean = false): SpannableStringBuilder {
                return SpannableStringBuilder().apply {
                    append(
                        if (!nickname.isNullOrEmpty()) "${nickname} " else "", ForegroundColorSpan(Color.parseColor("#E5000000")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // In owner mode the 贴主 tag span comes right after the name, and the reply word
                    // is padded with leading spaces; otherwise 回复 is appended unpadded.
                    if (isOwner) {
                        // PostOwnerTagSpan is attached to the 贴主 text with exclusive-exclusive
                        // bounds, so text appended later does not take on its styling.
                        append("贴主", PostOwnerTagSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        toNickName?.let {
                            if (it.isNotEmpty()) {
                                append(
                                    "         回复 ", ForegroundColorSpan(Color.parseColor("#73000000")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                append(
                                    toNickName ?: "", ForegroundColorSpan(Color.parseColor("#E5000000")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    } else {
                        toNickName?.let {
                            if (it.isNotEmpty()) {
                                append("回复", ForegroundColorSpan(Color.parseColor("#73000000")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                append(
                                    toNickName ?: "", ForegroundColorSpan(Color.parseColor("#E5000000")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }
            }

            /**
             * Write order is personId, nickname, avatarUrl, affectiveState, cityAt, toNickName,
             * toPersonId, postOwner, introText.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                if (personId == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(personId)
                }
                parcel.writeString(nickname)
                parcel.writeString(avatarUrl)
                // The local copy allows a smart cast on the var property before writeInt.
                val affectiveState = affectiveState
                if (affectiveState == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(affectiveState)
                }
                parcel.writeString(cityAt)
                parcel.writeString(toNickName)
                if (toPersonId == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(toPersonId)
                }
                // postOwner is non-null, so it is a bare 1/0. introText follows it as the last
                // value createFromParcel reads.
                parcel.writeInt(if (postOwner) 1 else 0)
                parcel.writeString(introText)
            }

            companion object CREATOR : Parcelable.Creator<UserVO> {
                override fun createFromParcel(parcel: Parcel): UserVO {
                    // The arguments follow the writer order; the three flagged values use takeIf,
                    // while postOwner is read as a bare int.
                    return UserVO(
                        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                        parcel.readInt() != 0,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<UserVO?> {
                    return arrayOfNulls(size)
                }
            }

        }


        /**
         * 这里面的字段，有值才显示，否则不显示
         */
        fun getUserDesc(): String {
            // Collects only the parts that have a value and joins them with " · ". For example,
            // workAge 3 with professionNames [A, B] gives "3年工龄 · A"; with no parts the result is
            // an empty string.
            val tag = mutableListOf<CharSequence>()
            //工作年龄
            if (workAge != null && workAge != 0) {
                tag.add("${workAge}年工龄")
            }
            //专任名称
            if (!professionNames.isNullOrEmpty()) {
                // Only the first profession is considered; if it is empty, nothing is added and
                // later names are not tried.
                val name = professionNames.first()
                if (name.isNotEmpty()) {
                    tag.add(name)
                }
            }
            return tag.joinToString(separator = " · ")
        }

        /**
         * Same work-age and first-profession parts as getUserDesc, plus the relationship state
         * from userVO.
         */
        fun getUserPageDesc(): String {
            val tag = mutableListOf<CharSequence>()
            //工作年龄
            if (workAge != null && workAge != 0) {
                tag.add("${workAge}年工龄")
            }
            //专任名称
            if (!professionNames.isNullOrEmpty()) {
                val name = professionNames.first()

                if (name.isNotEmpty()) {
                    tag.add(name)
                }
            }

            //婚恋
            if (userVO?.affectiveState != null && userVO.affectiveState != 0) {
                // userVO is a val, so the null check above smart-casts it here. State 0 or null is
                // omitted, unlike getAffectiveStateStr, which labels 0. Values 1 and 2 get their
                // labels, and any other number gets the married label.
                val affectiveState = when (userVO.affectiveState) {
                    1 -> "单身"
                    2 -> "恋爱中"
                    else -> "已婚"
                }
                tag.add(affectiveState)
            }

            return tag.joinToString(separator = " · ")
        }

        companion object CREATOR : Parcelable.Creator<PersonalInfoVO> {
            override fun createFromParcel(parcel: Parcel): PersonalInfoVO {
                // Reads a flagged inline UserVO, flagged sex, flagged workAge, then the string
                // list, in the order writeToParcel wrote them.
                return PersonalInfoVO(
                    parcel.readInt().takeIf { it != 0 }?.let { UserVO.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<PersonalInfoVO?> {
                return arrayOfNulls(size)
            }
        }

    }
}
