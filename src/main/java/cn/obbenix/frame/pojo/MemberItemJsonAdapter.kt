/*
 * Converts MemberItem to and from JSON through Moshi, sharing one adapter per value type across
 * the fields of that type. fromJson records each of the eight names it meets by clearing a bit in
 * mask0. When all eight were seen, it calls the primary constructor; otherwise it calls the
 * default-argument constructor, found by reflection once and cached in constructorRef.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated json adapter for MemberItem model
 */
class MemberItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberItem>() {
  /**
   * Indices 0 to 7 here match both the when branches and the constructor parameter order, so each
   * branch clears the bit with its own index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatarUrl",
      "postName", "isSelect", "parentPosition", "identityId", "identityType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isSelect")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "parentPosition")

  @Volatile
  private var constructorRef: Constructor<MemberItem>? = null

  /**
   * Capacity 32 equals the result length: 21 for the prefix, 10 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MemberItem").append(')') }

  override fun fromJson(reader: JsonReader): MemberItem {
    var id: Long? = null
    var name: String? = null
    var avatarUrl: String? = null
    var postName: String? = null
    var isSelect: Boolean? = false
    var parentPosition: Int? = null
    var identityId: Long? = null
    var identityType: Int? = null
    // All bits start set, meaning every parameter uses its default until its name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          postName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // A JSON null for isSelect throws the exception built by Util.unexpectedNull instead of
          // becoming false.
          isSelect = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isSelect", "isSelect", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          // Unlike isSelect, a JSON null is accepted here and stored as null.
          parentPosition = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          identityId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          identityType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The literal has bits 0 to 7 clear. For {"id":5,"name":"a"}, mask0 ends as 0xFFFFFFFC, which
    // fails this test, so the reflective branch runs with the other six parameters defaulted.
    return if (mask0 == 0b11111111111111111111111100000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MemberItem(
          id,
          name,
          avatarUrl,
          postName,
          isSelect!!,
          parentPosition,
          identityId,
          identityType
      )
    } else {
      // Parameter types must mirror MemberItem's constructor exactly, boxed for the nullable
      // numbers, followed by the int mask and the marker type.
      val localConstructor = constructorRef ?: MemberItem::class.java
          .getDeclaredConstructor(Long::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      // Values for parameters whose bits are still set are replaced by the declared defaults; null
      // fills the marker slot.
      localConstructor.newInstance(
          id,
          name,
          avatarUrl,
          postName,
          isSelect,
          parentPosition,
          identityId,
          identityType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MemberItem?) {
    // Writes the eight properties in declaration order; a null value_ throws instead of producing
    // output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("postName")
    nullableStringAdapter.toJson(writer, value_.postName)
    writer.name("isSelect")
    booleanAdapter.toJson(writer, value_.isSelect)
    writer.name("parentPosition")
    nullableIntAdapter.toJson(writer, value_.parentPosition)
    writer.name("identityId")
    nullableLongAdapter.toJson(writer, value_.identityId)
    writer.name("identityType")
    nullableIntAdapter.toJson(writer, value_.identityType)
    writer.endObject()
  }
}
