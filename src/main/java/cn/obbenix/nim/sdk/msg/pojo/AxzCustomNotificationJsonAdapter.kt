/*
 * Moshi adapter that reads and writes AxzCustomNotification as a JSON object with four nullable
 * string fields; Moshi picks it for that class because of its @JsonClass(generateAdapter = true)
 * marker. fromJson records which fields appeared in a bit mask. It then calls the primary
 * constructor, or, when some fields were absent, the synthetic defaults constructor, which is
 * found by reflection and cached in constructorRef.
 */
package cn.obbenix.nim.sdk.msg.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AxzCustomNotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AxzCustomNotification>() {
  /**
   * The order of names here fixes the indexes 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("toImAccount", "personId",
      "bizType", "payload")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,

      emptySet(), "toImAccount")

  @Volatile
  private var constructorRef: Constructor<AxzCustomNotification>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AxzCustomNotification").append(')') }

  override fun fromJson(reader: JsonReader): AxzCustomNotification {
    var toImAccount: String? = null
    var personId: String? = null
    var bizType: String? = null
    var payload: String? = null
    // Starts with all bits set; reading a field clears its bit, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          toImAccount = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          personId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          bizType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          payload = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all four names are seen, only the low four bits are cleared, so no defaults are needed.
    if (mask0 == 0xfffffff0.toInt()) {
      return AxzCustomNotification(
        toImAccount = toImAccount,
        personId = personId,
        bizType = bizType,
        payload = payload
      )
    } else {
      // Example: with only bizType and payload present, mask0 is 0xfffffff3; the set bits 0 and 1
      // tell the defaults constructor to use the declared defaults for toImAccount and personId.
      // The lookup result is stored, so reflection is repeated only until the volatile field is
      // set.
      val localConstructor: Constructor<AxzCustomNotification> = this.constructorRef ?:
          AxzCustomNotification::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          toImAccount,
          personId,
          bizType,
          payload,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AxzCustomNotification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("toImAccount")
    nullableStringAdapter.toJson(writer, value_.toImAccount)
    writer.name("personId")
    nullableStringAdapter.toJson(writer, value_.personId)
    writer.name("bizType")
    nullableStringAdapter.toJson(writer, value_.bizType)
    writer.name("payload")
    nullableStringAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
