/*
 * Converts MemberPosts to and from JSON objects keyed id, name, code and readonly. fromJson
 * matches each key against options and reads its value with the shared nullable adapter for that
 * type. It also clears that key's bit in mask0, and once the object closes the mask decides
 * between the primary constructor and a reflective defaults constructor. That constructor is
 * looked up once and kept in constructorRef. toJson always writes all four names in the same fixed
 * order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MemberPostsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MemberPosts>() {
  /**
   * The index of each name here is the when branch in fromJson that handles it, so this order must
   * stay in step with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "code", "readonly")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "readonly")

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MemberPosts").append(')') }

  public override fun fromJson(reader: JsonReader): MemberPosts {
    var id: Long? = null
    var name: String? = null
    var code: String? = null
    var readonly: Boolean? = null
    // One bit per property, all set at the start; bit n is cleared once options index n is read,
    // so a JSON null still counts as present.
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and overwrites the earlier value, and its bit is simply
      // cleared a second time.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          code = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffb.toInt()
        }
        3 -> {
          readonly = nullableBooleanAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // Only the low four bits matter: with id and name alone, mask0 is 0xfffffffc, which fails this
    // test and goes to the reflective path.
    if (`mask0` == 0xfffffff0.toInt()) {
      // All fields were present, so the primary constructor can be used directly
      return MemberPosts(
        id = id,
        name = name,
        code = code,
        readonly = readonly)
    }

    // Some fields were absent: invoke the synthetic defaults constructor reflectively,
    // passing the mask of missing fields and a null marker, so their defaults apply.
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<MemberPosts>? = this.constructorRef
    if (localConstructor == null) {
      // The lookup needs the property types in declaration order, then a primitive int mask and
      // the marker type; any mismatch throws NoSuchMethodException.
      localConstructor = MemberPosts::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(
      /* id = */ id,
      /* name = */ name,
      /* code = */ code,
      /* readonly = */ readonly,
      /* mask0 = */ `mask0`,
      /* serializationConstructorMarker = */ null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MemberPosts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)

    writer.name("readonly")
    nullableBooleanAdapter.toJson(writer, value_.readonly)

    writer.endObject()
  }

  /**
   * Shared across threads; a race between first calls only means the constructor is looked up
   * twice, with the same result.
   */
  @Volatile
  private var constructorRef: Constructor<MemberPosts>? = null
}
