/*
 * Converts ProjectCategory to and from a JSON object with name and code. The class has a third
 * Boolean constructor parameter that no JSON name maps to, so that parameter always takes its
 * declared default, whichever constructor fromJson picks. toJson writes name and code only, and
 * never writes the Boolean.
 */
package cn.obbenix.app.login.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as ConstructorMarkers

public class ProjectCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProjectCategory>() {
  /**
   * Index 0 is name and index 1 is code; the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "code")

  /**
   * Used for both name and code, and accepts JSON null for either.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ProjectCategory>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ProjectCategory").append(')')
    }

  public override fun fromJson(reader: JsonReader): ProjectCategory {
    var name_: String? = null
    var code_: String? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          code_ = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both JSON properties present: call the constructor directly
    if (mask0 == -4) {
      // When both bits are cleared mask0 is -4; this direct call omits the Boolean, so it uses its
      // default.
      return ProjectCategory(
          name = name_,
          code = code_,
      )
    }
    // Otherwise use the synthetic defaults constructor so missing properties keep their defaults
    val localConstructor: Constructor<ProjectCategory> = this.constructorRef
        ?: ProjectCategory::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            ConstructorMarkers.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The false argument fills the Boolean slot but is ignored: bit 2 of mask0 is never cleared
    // (-1, -2, -3 and -4 all keep it set), so the defaults constructor substitutes the declared
    // default.
    return localConstructor.newInstance(name_, code_, false, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ProjectCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only name and code are written, so the Boolean property does not survive a toJson/fromJson
    // round trip unless it equals its default.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
