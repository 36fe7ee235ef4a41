/*
 * Converts CommunityBean.Post to and from JSON objects with Moshi. Each property is handed to a
 * child adapter that is resolved once, in the constructor. fromJson matches each key against the
 * options table by index, keeps the value in a local and clears one bit of mask0 for every key it
 * sees. The final mask decides between calling the plain constructor and making a cached
 * reflective call to the Kotlin defaults constructor, so absent keys take the class's own
 * defaults. toJson writes all twenty properties in a fixed order. The options order, the when
 * branches, the mask bits and both constructor argument lists have to stay aligned.
 */
package cn.obbenix.community.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CommunityBean_PostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityBean.Post>() {
  /**
   * selectName returns the index of the matched key in this list. Each name's position must equal
   * its when branch number and its mask bit position, since index n clears bit 1 shl n. Reordering
   * this list without the rest would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("hotSpotBean", "postId",
      "personId", "content", "extendContent", "addressDetail", "distanceText", "createAt",
      "address", "postLike", "topicVOList", "interactiveStatisticVO", "tagList", "personalInfoVO",
      "showDelete", "displayTime", "isRead", "postStatus", "reason", "reasonResult")

  /**
   * List adapters decode a JSON array element by element through the adapter for the element type,
   * and a JSON null gives a null list.
   */
  private val nullableListOfHotSpotBeanAdapter: JsonAdapter<List<HotSpotBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HotSpotBean::class.java),
      emptySet(), "hotSpotBean")

  /**
   * One instance serves postId, personId, createAt and displayTime, even though it is created with
   * the name postId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "postId")

  /**
   * Likewise shared by content, addressDetail, distanceText, reason and reasonResult.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  private val nullableListOfExtendContentAdapter:
      JsonAdapter<List<CommunityBean.ExtendContent>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, CommunityBean.ExtendContent::class.java), emptySet(), "extendContent")

  private val nullableRecruitAddressBeanAdapter: JsonAdapter<RecruitAddressBean?> =
      moshi.adapter(RecruitAddressBean::class.java, emptySet(), "address")

  /**
   * Shared by postLike and isRead; the boxed type lets a JSON null come back as a null Boolean.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "postLike")

  private val nullableListOfTopicBeanAdapter: JsonAdapter<List<TopicBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TopicBean::class.java),
      emptySet(), "topicVOList")

  private val nullableInteractiveStatisticVOAdapter:
      JsonAdapter<CommunityBean.InteractiveStatisticVO?> =
      moshi.adapter(CommunityBean.InteractiveStatisticVO::class.java, emptySet(),
      "interactiveStatisticVO")

  private val nullableListOfTagBeanAdapter: JsonAdapter<List<CommunityBean.TagBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommunityBean.TagBean::class.java),
      emptySet(), "tagList")

  private val nullablePersonalInfoVOAdapter: JsonAdapter<CommunityBean.PersonalInfoVO?> =
      moshi.adapter(CommunityBean.PersonalInfoVO::class.java, emptySet(), "personalInfoVO")

  /**
   * This is a primitive boolean adapter for the non-null showDelete property, and fromJson rejects
   * a null result from it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "showDelete")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "postStatus")

  @Volatile
  private var constructorRef: Constructor<CommunityBean.Post>? = null

  /**
   * Capacity 40 is exactly the length of GeneratedJsonAdapter(CommunityBean.Post).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CommunityBean.Post").append(')') }

  override fun fromJson(reader: JsonReader): CommunityBean.Post {
    var result: CommunityBean.Post? = null
    // Starts with all 32 bits set, and bit n stays set while the key at options index n is absent.
    // Only the low 20 bits are ever cleared.
    var mask0 = -1
    // temporary local field values
    var hotSpotBean: List<HotSpotBean>? = null
    var postId: Long? = null
    var personId: Long? = null
    var content: String? = null
    var extendContent: List<CommunityBean.ExtendContent>? = null
    var addressDetail: String? = null
    var distanceText: String? = null
    var createAt: Long? = null
    var address: RecruitAddressBean? = null
    var postLike: Boolean? = null
    var topicVOList: List<TopicBean>? = null
    var interactiveStatisticVO: CommunityBean.InteractiveStatisticVO? = null
    var tagList: List<CommunityBean.TagBean>? = null
    var personalInfoVO: CommunityBean.PersonalInfoVO? = null
    // A non-null local that starts as false. When showDelete is absent its bit stays set, so the
    // reflective path passes this false but the constructor substitutes its own default.
    var showDelete: Boolean = false
    var displayTime: Long? = null
    var isRead: Boolean? = null
    var postStatus: Int? = null
    var reason: String? = null
    var reasonResult: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // CommunityBean.Post.hotSpotBean of type List<HotSpotBean>
          hotSpotBean = nullableListOfHotSpotBeanAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null overrides the
          // property's default while an absent key does not. A duplicate key overwrites the local
          // and leaves the bit cleared.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // CommunityBean.Post.postId of type Long
          postId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // CommunityBean.Post.personId of type Long
          personId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          // CommunityBean.Post.content of type String
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          // CommunityBean.Post.extendContent of type
          //     List<CommunityBean.ExtendContent>
          extendContent = nullableListOfExtendContentAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          // CommunityBean.Post.addressDetail of type String
          addressDetail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          // CommunityBean.Post.distanceText of type String
          distanceText = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
        7 -> {
          // CommunityBean.Post.createAt of type Long
          createAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          // CommunityBean.Post.address of type RecruitAddressBean
          address = nullableRecruitAddressBeanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          // CommunityBean.Post.postLike of type Boolean
          postLike = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          // CommunityBean.Post.topicVOList of type List<TopicBean>
          topicVOList = nullableListOfTopicBeanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          // CommunityBean.Post.interactiveStatisticVO of type
          //     CommunityBean.InteractiveStatisticVO
          interactiveStatisticVO = nullableInteractiveStatisticVOAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          // CommunityBean.Post.tagList of type List<CommunityBean.TagBean>
          tagList = nullableListOfTagBeanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        13 -> {
          // CommunityBean.Post.personalInfoVO of type
          //     CommunityBean.PersonalInfoVO
          personalInfoVO = nullablePersonalInfoVOAdapter.fromJson(reader)
          mask0 = mask0 and 0x00002000.inv()
        }
        // A JSON null here throws the JsonDataException built by Util.unexpectedNull, naming
        // showDelete and the reader's path, instead of storing null in the non-null local.
        14 -> {
          // CommunityBean.Post.showDelete of type Boolean
          showDelete = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDelete",
              "showDelete", reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> {
          // CommunityBean.Post.displayTime of type Long
          displayTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00008000.inv()
        }
        16 -> {
          // CommunityBean.Post.isRead of type Boolean
          isRead = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x00010000.inv()
        }
        17 -> {
          // CommunityBean.Post.postStatus of type Int
          postStatus = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00020000.inv()
        }
        18 -> {
          // CommunityBean.Post.reason of type String
          reason = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00040000.inv()
        }
        19 -> {
          // CommunityBean.Post.reasonResult of type String
          reasonResult = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00080000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value, nested objects or arrays included; unknown keys leave mask0
          // untouched.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so that an enclosing adapter can continue reading after this
    // object.
    reader.endObject()
    // 0xfff00000 means all of the low 20 bits are cleared, i.e. every one of the twenty keys
    // appeared. Example: JSON holding only postId and content gives -1 and 2.inv() and 8.inv() =
    // 0xFFFFFFF5, which differs, so the reflective branch runs and defaults fill the other
    // eighteen.
    if (mask0 == 0xfff00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      result = CommunityBean.Post(
          hotSpotBean = hotSpotBean,
          postId = postId,
          personId = personId,
          content = content,
          extendContent = extendContent,
          addressDetail = addressDetail,
          distanceText = distanceText,
          createAt = createAt,
          address = address,
          postLike = postLike,
          topicVOList = topicVOList,
          interactiveStatisticVO = interactiveStatisticVO,
          tagList = tagList,
          personalInfoVO = personalInfoVO,
          showDelete = showDelete!!,
          displayTime = displayTime,
          isRead = isRead,
          postStatus = postStatus,
          reason = reason,
          reasonResult = reasonResult
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (cached)
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<CommunityBean.Post>? = this.constructorRef
      // Only the first call that needs defaults pays for the reflective lookup, and later calls
      // reuse constructorRef.
      if (localConstructor == null) {
        // The parameter types mirror the Kotlin synthetic defaults constructor: the twenty
        // property types in declaration order, then an Int mask and the marker type.
        // Boolean::class.java is the primitive boolean for showDelete. Any change to Post's
        // constructor parameters must be repeated here, or getDeclaredConstructor throws
        // NoSuchMethodException.
        localConstructor = CommunityBean.Post::class.java.getDeclaredConstructor(List::class.java,
              Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
              List::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
              RecruitAddressBean::class.java, Boolean::class.javaObjectType, List::class.java,
              CommunityBean.InteractiveStatisticVO::class.java, List::class.java,
              CommunityBean.PersonalInfoVO::class.java, Boolean::class.java, Long::class.javaObjectType,
              Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
              String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Arguments follow the same order as the lookup. Set bits in mask0 tell the constructor to
      // replace the passed value with the declared default, and the trailing null fills the marker
      // slot.
      result = localConstructor.newInstance(
          /* hotSpotBean = */ hotSpotBean,
          /* postId = */ postId,
          /* personId = */ personId,
          /* content = */ content,
          /* extendContent = */ extendContent,
          /* addressDetail = */ addressDetail,
          /* distanceText = */ distanceText,
          /* createAt = */ createAt,
          /* address = */ address,
          /* postLike = */ postLike,
          /* topicVOList = */ topicVOList,
          /* interactiveStatisticVO = */ interactiveStatisticVO,
          /* tagList = */ tagList,
          /* personalInfoVO = */ personalInfoVO,
          /* showDelete = */ showDelete,
          /* displayTime = */ displayTime,
          /* isRead = */ isRead,
          /* postStatus = */ postStatus,
          /* reason = */ reason,
          /* reasonResult = */ reasonResult,
          /* mask0 = */ mask0,
          /* constructor-marker = */ null
      )
    }
    return result
  }

  /**
   * value_ must be non-null here; a wrapper made by nullSafe() handles null before this method is
   * reached.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityBean.Post?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, null ones included. Whether a null-valued name actually appears
    // depends on the writer's serializeNulls setting. The key order is fixed and does not depend
    // on the order of the input.
    writer.beginObject()
    writer.name("hotSpotBean")
    nullableListOfHotSpotBeanAdapter.toJson(writer, value_.hotSpotBean)
    writer.name("postId")
    nullableLongAdapter.toJson(writer, value_.postId)
    writer.name("personId")
    nullableLongAdapter.toJson(writer, value_.personId)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("extendContent")
    nullableListOfExtendContentAdapter.toJson(writer, value_.extendContent)
    writer.name("addressDetail")
    nullableStringAdapter.toJson(writer, value_.addressDetail)
    writer.name("distanceText")
    nullableStringAdapter.toJson(writer, value_.distanceText)
    writer.name("createAt")
    nullableLongAdapter.toJson(writer, value_.createAt)
    writer.name("address")
    nullableRecruitAddressBeanAdapter.toJson(writer, value_.address)
    writer.name("postLike")
    nullableBooleanAdapter.toJson(writer, value_.postLike)
    writer.name("topicVOList")
    nullableListOfTopicBeanAdapter.toJson(writer, value_.topicVOList)
    writer.name("interactiveStatisticVO")
    nullableInteractiveStatisticVOAdapter.toJson(writer, value_.interactiveStatisticVO)
    writer.name("tagList")
    nullableListOfTagBeanAdapter.toJson(writer, value_.tagList)
    writer.name("personalInfoVO")
    nullablePersonalInfoVOAdapter.toJson(writer, value_.personalInfoVO)
    writer.name("showDelete")
    // showDelete goes through the primitive adapter because it can never be null.
    booleanAdapter.toJson(writer, value_.showDelete)
    writer.name("displayTime")
    nullableLongAdapter.toJson(writer, value_.displayTime)
    writer.name("isRead")
    nullableBooleanAdapter.toJson(writer, value_.isRead)
    writer.name("postStatus")
    nullableIntAdapter.toJson(writer, value_.postStatus)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("reasonResult")
    nullableStringAdapter.toJson(writer, value_.reasonResult)
    writer.endObject()
  }
}
