/*
 * Converts UrgeJumpData to and from a JSON object with Moshi. fromJson reads each known key with
 * the nullable String adapter and clears one mask bit per key seen. The mask then picks the plain
 * constructor or the cached defaults constructor. toJson writes both properties in a fixed order.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UrgeJumpDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UrgeJumpData>() {
  /**
   * selectName returns an index into this list, so platform is 0 and url is 1 in fromJson's when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "platform")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UrgeJumpData>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UrgeJumpData").append(')') }

  override fun fromJson(reader: JsonReader): UrgeJumpData {
    var platform: String? = null
    var url: String? = null
    // Every bit starts set; bit n is cleared once the nth key is read.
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
          platform = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. JSON with only url leaves 0xfffffffe, so the reflective
    // path fills platform from its default. A key given as explicit null still counts as supplied.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UrgeJumpData(
          platform = platform,
          url = url
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily cached), using the
      // arguments map to omit parameters with defaults and handle primitive types
      val localConstructor: Constructor<UrgeJumpData> = this.constructorRef ?:
          UrgeJumpData::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          platform,
          url,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UrgeJumpData?) {
      // A null value is rejected; nullSafe() is needed to write one.
      if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("platform")
    nullableStringAdapter.toJson(writer, value_.platform)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
