/*
 * Converts ProductVersion to and from a JSON object with code and name. A single string adapter
 * serves both names. fromJson marks the names it finds in mask0 and then chooses between the
 * direct constructor and the defaults constructor kept in constructorRef. toJson writes code
 * before name.
 */
package cn.obbenix.app.login.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ProductVersionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductVersion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "name")

  /**
   * Shared by code and name; it accepts JSON null, so either property can come back null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "code")

  @Volatile
  private var constructorRef: Constructor<ProductVersion>? = null

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ProductVersion").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProductVersion {
    var code_: String? = null
    var name_: String? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // Reading name clears bit 1, which is independent of code's bit 0, so the two names may
          // arrive in either order.
          name_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the constructor directly
    if (mask0 == -4) {
      // -4 means both bit 0 (code) and bit 1 (name) were cleared.
      return ProductVersion(
          code = code_,
          name = name_,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties keep their defaults
    val localConstructor: Constructor<ProductVersion> = this.constructorRef
        ?: ProductVersion::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: {"name":"x"} clears only bit 1, so mask0 = -3 and code takes its default; {} keeps
    // mask0 = -1, and both properties take their defaults.
    return localConstructor.newInstance(code_, name_, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ProductVersion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    // A null code or name is passed to the writer like any other value; whether it is emitted
    // depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
