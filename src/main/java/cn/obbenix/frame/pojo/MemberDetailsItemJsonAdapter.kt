/*
 * Converts MemberDetailsItem to and from JSON through Moshi. fromJson matches names by their index
 * in options and clears a bit in mask0 for each field it reads. It then calls the primary
 * constructor when every JSON field was present, and otherwise the default-argument constructor,
 * found by reflection and cached in constructorRef. contentColor has no JSON name, so it is never
 * read or written and keeps its default.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated json adapter for MemberDetailsItem model
 */
class MemberDetailsItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberDetailsItem>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson depend on those
   * positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content", "userName",
      "avatarUrl", "isManager", "isPhone")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isManager")

  @Volatile
  private var constructorRef: Constructor<MemberDetailsItem>? = null

  /**
   * Capacity 39 equals the result length: 21 for the prefix, 17 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MemberDetailsItem").append(')') }

  override fun fromJson(reader: JsonReader): MemberDetailsItem {
    var title: String? = null
    var content: String? = null
    var userName: String? = null
    var avatarUrl: String? = null
    var isManager: Boolean? = false
    var isPhone: Boolean? = false
    // Bit i marks constructor parameter i as still defaulted; reading a field, even one holding
    // null, clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          userName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // A JSON null for isManager throws the exception built by Util.unexpectedNull instead of
          // becoming false.
          isManager = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isManager", "isManager", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          isPhone = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPhone", "isPhone", reader)
          // Bit 6 because isPhone is constructor parameter 6; contentColor's bit 5 stays set.
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 5 and bits 7 upward are set in this literal. For example, reading all six names
    // turns -1 into 0xFFFFFFA0 (bits 0 to 4 and 6 cleared), which matches.
    return if (mask0 == 0b11111111111111111111111110100000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MemberDetailsItem(
          title,
          content,
          userName,
          avatarUrl,
          isManager!!,
          isPhone = isPhone!!
      )
    } else {
      // The synthetic constructor takes the seven properties, the mask and a marker. Set bits make
      // it substitute declared defaults, so the 0 passed for contentColor is ignored.
      val localConstructor = constructorRef ?: MemberDetailsItem::class.java
          .getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      localConstructor.newInstance(
          title,
          content,
          userName,
          avatarUrl,
          isManager,
          0,
          isPhone,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all fields except contentColor; a null value_ throws rather than being written.
   */
  override fun toJson(writer: JsonWriter, value_: MemberDetailsItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("userName")
    nullableStringAdapter.toJson(writer, value_.userName)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("isManager")
    booleanAdapter.toJson(writer, value_.isManager)
    writer.name("isPhone")
    booleanAdapter.toJson(writer, value_.isPhone)
    writer.endObject()
  }
}
