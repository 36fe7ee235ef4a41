/*
 * Converts UrgeMessage to and from a JSON object through Moshi, handing each of the 17 properties
 * to a per-type adapter built once in the constructor. Reading matches names against a prebuilt
 * options table and records in a bit mask which properties appeared. It then calls the plain
 * constructor when all of them appeared, or otherwise a cached Kotlin defaults constructor so that
 * absent properties keep their declared defaults. Writing emits every property in the same fixed
 * order as the options table. The only mutable state is the cached constructor, which is shared
 * across calls and threads.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UrgeMessageJsonAdapter(moshi: Moshi) : JsonAdapter<UrgeMessage>() {
  /**
   * The index order here is the contract for fromJson: selectName returns the position of a
   * matched name, so entry 0 is itemId and entry 16 is ouName, and each index also picks the mask
   * bit that gets cleared. Reordering entries without changing the when branches would store
   * values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemId", "bizType", "bizCode",
      "title", "urgeCount", "senderCount", "senders", "latestSenderPersonId", "latestSenderName",
      "latestSenderAvatar", "latestRemark", "latestUrgeAt", "jumpData", "itemVersion", "orgNodeId",
      "ouId", "ouName")

  /**
   * One adapter per value type serves every property of that type; the field name passed is just
   * the first property using it, so this one also reads latestSenderPersonId, itemVersion,
   * orgNodeId and ouId.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "itemId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bizType")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "urgeCount")

  private val nullableListOfUrgeSenderAdapter: JsonAdapter<List<UrgeSender>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UrgeSender::class.java),
      emptySet(), "senders")

  private val nullableListOfUrgeJumpDataAdapter: JsonAdapter<List<UrgeJumpData>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UrgeJumpData::class.java),
      emptySet(), "jumpData")

  /**
   * Holds the defaults constructor once it has been looked up; volatile so that a value stored by
   * one thread is seen by others, while concurrent first calls may each look it up and store an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UrgeMessage>? = null

  /**
   * The initial capacity of 33 equals the length of the resulting text.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("UrgeMessage").append(')') }

  override fun fromJson(reader: JsonReader): UrgeMessage {
    var itemId: Long? = null
    var bizType: String? = null
    var bizCode: String? = null
    var title: String? = null
    var urgeCount: Int? = null
    var senderCount: Int? = null
    var senders: List<UrgeSender>? = null
    var latestSenderPersonId: Long? = null
    var latestSenderName: String? = null
    var latestSenderAvatar: String? = null
    var latestRemark: String? = null
    var latestUrgeAt: String? = null
    var jumpData: List<UrgeJumpData>? = null
    var itemVersion: Long? = null
    var orgNodeId: Long? = null
    var ouId: Long? = null
    var ouName: String? = null
    // Starts with all bits set; bit i is cleared when options entry i is read, even if its value
    // is JSON null, so a bit still set means that property was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {

          itemId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {

          bizType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {

          bizCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {

          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {

          urgeCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {

          senderCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {

          senders = nullableListOfUrgeSenderAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {

          latestSenderPersonId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {

          latestSenderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {

          latestSenderAvatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {

          latestRemark = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {

          latestUrgeAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {

          jumpData = nullableListOfUrgeJumpDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {

          itemVersion = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {

          orgNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {

          ouId = nullableLongAdapter.fromJson(reader)
          // -32769 is the inverse of 0x8000 (bit 15) and -65537 the inverse of 0x10000 (bit 16),
          // continuing the pattern of the branches above.
          mask0 = mask0 and -32769
        }
        16 -> {

          ouName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and -65537
        }
        -1 -> {

          // selectName does not consume an unrecognised name, so it must be skipped before its
          // value; unknown properties are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -131072 is -1 with the low 17 bits cleared, meaning every property was present, so no
    // defaults are needed and the ordinary constructor is used.
    if (mask0 == -131072) {
      return UrgeMessage(
        itemId = itemId,
        bizType = bizType,
        bizCode = bizCode,
        title = title,
        urgeCount = urgeCount,
        senderCount = senderCount,
        senders = senders,
        latestSenderPersonId = latestSenderPersonId,
        latestSenderName = latestSenderName,
        latestSenderAvatar = latestSenderAvatar,
        latestRemark = latestRemark,
        latestUrgeAt = latestUrgeAt,
        jumpData = jumpData,
        itemVersion = itemVersion,
        orgNodeId = orgNodeId,
        ouId = ouId,
        ouName = ouName
      )
    } else {
      // Otherwise the Kotlin defaults constructor takes the 17 values, the mask and a null marker,
      // and each bit still set makes that parameter take its declared default instead of the
      // passed null. Example: a body with only itemId and title gives mask0 = -1 and ~1 and ~8 =
      // -10, so the other 15 properties get defaults.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor =
            UrgeMessage::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, List::class.java, Long::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            List::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
            Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      }
      return localConstructor.newInstance(
        itemId,
        bizType,
        bizCode,
        title,
        urgeCount,
        senderCount,
        senders,
        latestSenderPersonId,
        latestSenderName,
        latestSenderAvatar,
        latestRemark,
        latestUrgeAt,
        jumpData,
        itemVersion,
        orgNodeId,
        ouId,
        ouName,
        mask0,
        null
      )
    }
  }

  /**
   * Rejects a null value instead of writing JSON null; callers that need that must use nullSafe().
   * Every property name is written in options order, and null properties still go through their
   * value adapter, so whether they appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UrgeMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemId")
    nullableLongAdapter.toJson(writer, value_.itemId)
    writer.name("bizType")
    nullableStringAdapter.toJson(writer, value_.bizType)
    writer.name("bizCode")
    nullableStringAdapter.toJson(writer, value_.bizCode)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("urgeCount")
    nullableIntAdapter.toJson(writer, value_.urgeCount)
    writer.name("senderCount")
    nullableIntAdapter.toJson(writer, value_.senderCount)
    writer.name("senders")
    nullableListOfUrgeSenderAdapter.toJson(writer, value_.senders)
    writer.name("latestSenderPersonId")
    nullableLongAdapter.toJson(writer, value_.latestSenderPersonId)
    writer.name("latestSenderName")
    nullableStringAdapter.toJson(writer, value_.latestSenderName)
    writer.name("latestSenderAvatar")
    nullableStringAdapter.toJson(writer, value_.latestSenderAvatar)
    writer.name("latestRemark")
    nullableStringAdapter.toJson(writer, value_.latestRemark)
    writer.name("latestUrgeAt")
    nullableStringAdapter.toJson(writer, value_.latestUrgeAt)
    writer.name("jumpData")
    nullableListOfUrgeJumpDataAdapter.toJson(writer, value_.jumpData)
    writer.name("itemVersion")
    nullableLongAdapter.toJson(writer, value_.itemVersion)
    writer.name("orgNodeId")
    nullableLongAdapter.toJson(writer, value_.orgNodeId)
    writer.name("ouId")
    nullableLongAdapter.toJson(writer, value_.ouId)
    writer.name("ouName")
    nullableStringAdapter.toJson(writer, value_.ouName)
    writer.endObject()
  }
}
