/*
 * Reads and writes UrgeSender as a JSON object with Moshi, using the same scheme as the message
 * adapter: a names table, a three-bit presence mask, and a cached defaults constructor for when a
 * property is missing.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UrgeSenderJsonAdapter(moshi: Moshi) : JsonAdapter<UrgeSender>() {
  private val options: JsonReader.Options = JsonReader.Options.of("senderPersonId", "senderName",
      "senderAvatar")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "senderPersonId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "senderName")

  /**
   * Cached after the first lookup; volatile so other threads see the stored constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UrgeSender>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UrgeSender").append(')') }

  override fun fromJson(reader: JsonReader): UrgeSender {
    var senderPersonId: Long? = null
    var senderName: String? = null
    var senderAvatar: String? = null
    // Bits 0 to 2 track senderPersonId, senderName and senderAvatar; a bit is cleared on reading
    // even a JSON null, so only absent properties keep their bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {

          senderPersonId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {

          senderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {

          senderAvatar = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {

          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared, so all three names appeared. Example: a body with
    // only senderName gives mask0 = -3, and the reflective path passes -3 so that senderPersonId
    // and senderAvatar take their defaults.
    if (mask0 == -8) {
      return UrgeSender(
        senderPersonId = senderPersonId,
        senderName = senderName,
        senderAvatar = senderAvatar
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor =
            UrgeSender::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.constructorRef = it }
      }
      return localConstructor.newInstance(
        senderPersonId,
        senderName,
        senderAvatar,
        mask0,
        null
      )
    }
  }

  /**
   * Throws on a null sender; all three names are always written, and whether null values appear is
   * left to the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: UrgeSender?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("senderPersonId")
    nullableLongAdapter.toJson(writer, value_.senderPersonId)
    writer.name("senderName")
    nullableStringAdapter.toJson(writer, value_.senderName)
    writer.name("senderAvatar")
    nullableStringAdapter.toJson(writer, value_.senderAvatar)
    writer.endObject()
  }
}
