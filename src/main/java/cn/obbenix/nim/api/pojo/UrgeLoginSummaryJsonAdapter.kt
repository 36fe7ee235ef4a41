/*
 * Converts UrgeLoginSummary to and from a JSON object with Moshi. fromJson matches each key
 * against the options table and reads its value with the Int, String or Long adapter for that
 * property. It clears one mask bit per key seen and skips unknown keys. The mask then decides
 * between the plain constructor and the cached defaults constructor. toJson writes all five
 * properties in declaration order.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UrgeLoginSummaryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrgeLoginSummary>() {
  /**
   * The when indices 0 to 4 follow this order, which also fixes the mask bit for each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("activeCount", "latestUrgeAt",
      "latestSenderPersonId", "latestSenderName", "serverTime")

  /**
   * The boxed type lets a JSON null come back as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "activeCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "latestUrgeAt")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "latestSenderPersonId")

  /**
   * Looked up once and reused; Volatile makes the cached value visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<UrgeLoginSummary>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UrgeLoginSummary").append(')') }

  override fun fromJson(reader: JsonReader): UrgeLoginSummary {
    var activeCount: Int? = null
    var latestUrgeAt: String? = null
    var latestSenderPersonId: Long? = null
    var latestSenderName: String? = null
    var serverTime: String? = null
    // Starts with all bits set; bits 0 to 4 are cleared as their keys are read, and a repeated key
    // just overwrites the value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          activeCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          latestUrgeAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          latestSenderPersonId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          latestSenderName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          serverTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // Only true when all five keys appeared, clearing bits 0 to 4 to give 0xffffffe0. With just
    // activeCount and serverTime, bits 0 and 4 clear to 0xffffffee, so the reflective path
    // supplies defaults for the other three.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UrgeLoginSummary(
          activeCount = activeCount,
          latestUrgeAt = latestUrgeAt,
          latestSenderPersonId = latestSenderPersonId,
          latestSenderName = latestSenderName,
          serverTime = serverTime
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached), using the
      // arguments map to omit parameters with defaults and handle primitive types
      val localConstructor: Constructor<UrgeLoginSummary> = this.constructorRef ?:
          UrgeLoginSummary::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Long::class.javaObjectType, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      // The mask is passed as the synthetic constructor's bitmask: each still-set bit makes that
      // parameter take its default, here null.
      return localConstructor.newInstance(
          activeCount,
          latestUrgeAt,
          latestSenderPersonId,
          latestSenderName,
          serverTime,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UrgeLoginSummary?) {
      // A null summary is rejected; callers needing null output wrap the adapter with nullSafe().
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("activeCount")
    nullableIntAdapter.toJson(writer, value_.activeCount)
    writer.name("latestUrgeAt")
    nullableStringAdapter.toJson(writer, value_.latestUrgeAt)
    writer.name("latestSenderPersonId")
    nullableLongAdapter.toJson(writer, value_.latestSenderPersonId)
    writer.name("latestSenderName")
    nullableStringAdapter.toJson(writer, value_.latestSenderName)
    writer.name("serverTime")
    nullableStringAdapter.toJson(writer, value_.serverTime)
    writer.endObject()
  }
}
