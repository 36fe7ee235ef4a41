/*
 * Converts ProductConfigValue to and from a JSON object whose only recognised name is startValue.
 * fromJson records in bit 0 of mask0 whether startValue appeared. If it did, fromJson uses the
 * direct constructor; if not, it uses the defaults constructor, which is looked up once and kept
 * in constructorRef. toJson always writes startValue.
 */
package cn.obbenix.app.login.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ProductConfigValueJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductConfigValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startValue")

  /**
   * Accepts JSON null, so {"startValue": null} produces a null startValue rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "startValue")

  @Volatile
  private var constructorRef: Constructor<ProductConfigValue>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ProductConfigValue").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProductConfigValue {
    var startValue_: String? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Any other name gets -1, and both the name and its value are skipped, so unknown names
      // never cause an error.
      when (reader.selectName(options)) {
        0 -> {
          startValue_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the constructor directly
    if (mask0 == -2) {
      // -2 is -1 with only bit 0 cleared, meaning startValue was present.
      return ProductConfigValue(
          startValue = startValue_,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties keep their defaults
    val localConstructor: Constructor<ProductConfigValue> = this.constructorRef
        ?: ProductConfigValue::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Reached for an object such as {} without startValue: mask0 stays -1, bit 0 remains set, and
    // startValue takes its declared default.
    return localConstructor.newInstance(startValue_, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ProductConfigValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startValue")
    nullableStringAdapter.toJson(writer, value_.startValue)
    writer.endObject()
  }
}
