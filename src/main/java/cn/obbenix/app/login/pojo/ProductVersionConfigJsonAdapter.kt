/*
 * Converts ProductVersionConfig, which holds a version object and a list of config items, to and
 * from JSON. Nested values are delegated: productVersion goes to the Moshi adapter for
 * ProductVersion, and configList goes to a List adapter whose elements use the adapter Moshi
 * supplies for ProductConfigItem. fromJson tracks the names it sees in mask0 and then either calls
 * the constructor directly or uses the cached defaults constructor. toJson writes productVersion
 * and then configList.
 */
package cn.obbenix.app.login.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class ProductVersionConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductVersionConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productVersion", "configList")

  private val nullableProductVersionAdapter: JsonAdapter<ProductVersion?> =
      moshi.adapter(ProductVersion::class.java, emptySet(), "productVersion")

  private val nullableListOfProductConfigItemAdapter: JsonAdapter<List<ProductConfigItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductConfigItem::class.java), emptySet(), "configList")

  @Volatile
  private var constructorRef: Constructor<ProductVersionConfig>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductVersionConfig").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProductVersionConfig {
    var productVersion_: ProductVersion? = null
    var configList_: List<ProductConfigItem>? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productVersion_ = nullableProductVersionAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          // An empty array gives an empty list and JSON null gives null; in both cases bit 1 is
          // cleared.
          configList_ = nullableListOfProductConfigItemAdapter.fromJson(reader)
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
      // -4 is -1 with bits 0 and 1 cleared (...11111100), so both names were present.
      return ProductVersionConfig(
          productVersion = productVersion_,
          configList = configList_,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties keep their defaults
    val localConstructor: Constructor<ProductVersionConfig> = this.constructorRef
        ?: ProductVersionConfig::class.java.getDeclaredConstructor(ProductVersion::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The lookup uses the raw List class because constructor signatures are erased. Example:
    // {"configList": []} gives mask0 = -3, with bit 0 still set, so productVersion falls back to
    // its declared default.
    return localConstructor.newInstance(productVersion_, configList_, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ProductVersionConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productVersion")
    nullableProductVersionAdapter.toJson(writer, value_.productVersion)
    writer.name("configList")
    // configList is written through the list adapter, so each item is serialised by the element
    // adapter picked above.
    nullableListOfProductConfigItemAdapter.toJson(writer, value_.configList)
    writer.endObject()
  }
}
