/*
 * Converts ProductConfigItem to and from a JSON object with the names key, value and status.
 * fromJson accepts these names in any order and records which ones it saw in mask0. When all three
 * are present it calls the plain constructor. When any is missing it calls the defaults
 * constructor, which is found by reflection once and kept in constructorRef. toJson writes all
 * three names in a fixed order through the same delegate adapters.
 */
package cn.obbenix.app.login.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ProductConfigItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductConfigItem>() {
  /**
   * selectName returns a name's index in this list (0 key, 1 value, 2 status) or -1 for any other
   * name, so this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableProductConfigValueAdapter: JsonAdapter<ProductConfigValue?> =
      moshi.adapter(ProductConfigValue::class.java, emptySet(), "value")

  /**
   * javaObjectType requests the adapter for boxed Integer, so a JSON null yields a null status
   * instead of failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

  @Volatile
  private var constructorRef: Constructor<ProductConfigItem>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ProductConfigItem").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProductConfigItem {
    var key_: String? = null
    var value_: ProductConfigValue? = null
    var status_: Int? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key_ = nullableStringAdapter.fromJson(reader)
          // A present key clears bit 0 even when its value is JSON null, so an explicit null is
          // passed on and the default is not used; if a name is repeated, the later value
          // overwrites the earlier one.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          value_ = nullableProductConfigValueAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          status_ = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties present: call the constructor directly
    if (mask0 == -8) {
      // -8 is -1 with bits 0, 1 and 2 cleared (binary ...11111000), so key, value and status were
      // all seen.
      return ProductConfigItem(
          key = key_,
          value = value_,
          status = status_,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties keep their defaults
    val localConstructor: Constructor<ProductConfigItem> = this.constructorRef
        ?: ProductConfigItem::class.java.getDeclaredConstructor(String::class.java,
            ProductConfigValue::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON holding only key leaves mask0 = -2, with bits 1 and 2 still set, so value and
    // status take ProductConfigItem's declared defaults; the trailing null fills the marker
    // parameter.
    return localConstructor.newInstance(key_, value_, status_, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ProductConfigItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is handed to the writer even when null; the writer's serializeNulls setting
    // decides whether a null shows up in the output.
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableProductConfigValueAdapter.toJson(writer, value_.value)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
