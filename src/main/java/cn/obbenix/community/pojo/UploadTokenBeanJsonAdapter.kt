/*
 * Converts UploadTokenBean to and from JSON objects keyed sessionToken, accessKeyId and
 * secretAccessKey, sending every value through one shared nullable String adapter. fromJson
 * records in a bitmask which keys appeared. If all three keys appeared, it calls the constructor
 * directly; otherwise it calls Kotlin's synthetic default-argument constructor so that defaults
 * fill the gaps, and it looks that constructor up once and caches it.
 */
package cn.obbenix.community.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UploadTokenBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UploadTokenBean>() {
  /**
   * selectName returns the position in this list, so 0 to 2 must stay aligned with the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sessionToken",
      "accessKeyId", "secretAccessKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionToken")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others; if two threads
   * race, each just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UploadTokenBean>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("UploadTokenBean").append(')')
  }

  override fun fromJson(reader: JsonReader): UploadTokenBean {
    // Starts with every bit set; reading a field clears its bit, so any bit still set marks a
    // parameter that should take its default.
    var mask0 = -1
    reader.beginObject()
    var sessionToken: String? = null
    var accessKeyId: String? = null
    var secretAccessKey: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
            sessionToken = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv() // clear bits for field
        }
        1 -> {
            accessKeyId = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv() // clear bits for field
        }
        2 -> {
            secretAccessKey = this.nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv() // clear bits for field
        }
        -1 -> {
            // Unknown name, skip
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three fields were present, so no defaults are needed
    if (mask0 == -8) {
      // -8 is -1 with the low three bits cleared; for example, reading only sessionToken leaves
      // -2, which falls through to the reflective path below.
      return UploadTokenBean(
          sessionToken = sessionToken,
          accessKeyId = accessKeyId,
          secretAccessKey = secretAccessKey
      )
    }
    val localConstructorRef = this.constructorRef
    @Suppress("UNCHECKED_CAST") return if (localConstructorRef == null) {
      // The synthetic constructor takes the three values, then the mask, then a marker; each set
      // bit in the mask makes it use that parameter's declared default.
      val constructor = UploadTokenBean::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructorRef
    }.newInstance(sessionToken, accessKeyId, secretAccessKey, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: UploadTokenBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionToken")
    this.nullableStringAdapter.toJson(writer, value_.sessionToken)
    writer.name("accessKeyId")
    this.nullableStringAdapter.toJson(writer, value_.accessKeyId)
    writer.name("secretAccessKey")
    this.nullableStringAdapter.toJson(writer, value_.secretAccessKey)
    writer.endObject()
  }
}
