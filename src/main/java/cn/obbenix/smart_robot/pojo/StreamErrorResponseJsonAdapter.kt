/*
 * Converts StreamErrorResponse to and from JSON. fromJson reads code, msg and detail through one
 * nullable String adapter and marks each one as seen in a bitmask. From that mask it picks either
 * the plain constructor or the cached Kotlin defaults constructor. toJson writes all three keys.
 */
package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StreamErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "detail")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "code")

  override fun toString(): String = "GeneratedJsonAdapter(${"StreamErrorResponse"})"

  @Volatile
  private var cachedConstructor: Constructor<StreamErrorResponse>? = null

  override fun fromJson(reader: JsonReader): StreamErrorResponse {
    var code: String? = null
    var message: String? = null
    var detail: String? = null
    // Bits 0 to 2 stand for code, message and detail; a bit left set asks the constructor for that
    // parameter's default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is accepted here and still counts as present.
          code = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          detail = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 has bits 0 to 2 clear, so it matches only when all three keys were read.
    return if (mask0 == 0xfffffff8.toInt()) {
      StreamErrorResponse(
          code = code,
          message = message,
          detail = detail
      )
    } else {
      // Example: reading only msg gives mask0 0xfffffffd, so code and detail take their null
      // defaults through this constructor.
      val localConstructor = this.cachedConstructor ?:
          StreamErrorResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it}
      localConstructor.newInstance(
          code,
          message,
          detail,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StreamErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("msg")
    stringAdapter.toJson(writer, value_.message)
    writer.name("detail")
    stringAdapter.toJson(writer, value_.detail)
    writer.endObject()
  }
}
