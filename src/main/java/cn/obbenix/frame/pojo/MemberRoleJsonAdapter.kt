/*
 * Converts MemberRole to and from JSON objects with the same ten keys as its properties. fromJson
 * walks the object once and dispatches each recognised key, by its options index, to one of three
 * shared nullable adapters for Long, String and Int. It records each key it saw by clearing a bit
 * in mask0. Once the object is closed, a full mask builds the result through the primary
 * constructor. Otherwise it builds through the defaults constructor, which is found by reflection
 * and cached in constructorRef. toJson writes every key in options order, whichever values are
 * null.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MemberRoleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MemberRole>() {
  /**
   * Positions 0 to 9 here must match the when branches in fromJson and the bit each of those
   * branches clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "roleId",
      "name", "roleName", "roleType", "createBy", "updateBy", "isDelete", "createAt", "updateAt")

  /**
   * One Long adapter serves id, roleId, createBy and updateBy; the String adapter serves name,
   * roleName, roleType, createAt and updateAt.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "isDelete")

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("MemberRole").append(')') }

  public override fun fromJson(reader: JsonReader): MemberRole {
    var id: Long? = null
    var roleId: Long? = null
    var name: String? = null
    var roleName: String? = null
    var roleType: String? = null
    var createBy: Long? = null
    var updateBy: Long? = null
    var isDelete: Int? = null
    var createAt: String? = null
    var updateAt: String? = null
    var `mask0` = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped together with their whole value, so extra fields in the payload
      // are ignored; a key seen twice keeps its last value.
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
          roleId = nullableLongAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffd.toInt()
        }
        2 -> {
          name = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffffb.toInt()
        }
        3 -> {
          roleName = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffff7.toInt()
        }
        4 -> {
          roleType = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffffef.toInt()
        }
        5 -> {
          createBy = nullableLongAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffffdf.toInt()
        }
        6 -> {
          updateBy = nullableLongAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffffbf.toInt()
        }
        7 -> {
          isDelete = nullableIntAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xffffff7f.toInt()
        }
        8 -> {
          createAt = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffeff.toInt()
        }
        9 -> {
          updateAt = nullableStringAdapter.fromJson(reader)
          `mask0` = `mask0` and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // Ten keys clear bits 0 to 9, leaving 0xfffffc00. If updateAt alone is missing, bit 9 stays
    // set and mask0 is 0xfffffe00, so control falls through to the reflective path.
    if (`mask0` == 0xfffffc00.toInt()) {
      // All fields were present, so the primary constructor can be used directly
      return MemberRole(
        id = id,
        roleId = roleId,
        name = name,
        roleName = roleName,
        roleType = roleType,
        createBy = createBy,
        updateBy = updateBy,
        isDelete = isDelete,
        createAt = createAt,
        updateAt = updateAt)
    }

    // Some fields were absent: invoke the synthetic defaults constructor reflectively,
    // passing the mask of missing fields and a null marker, so their defaults apply.
    @Suppress("UNCHECKED_CAST")
    var localConstructor: Constructor<MemberRole>? = this.constructorRef
    // The first call that needs defaults pays for the reflective lookup; later calls reuse the
    // cached constructor.
    if (localConstructor == null) {
      // Parameter types follow MemberRole's declaration order, then the primitive int mask and the
      // marker class; reordering properties without updating this list makes the lookup throw.
      localConstructor = MemberRole::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // The constructor applies the default to each parameter whose mask bit is still set. Since
    // every default here is null, an absent key and a JSON null give the same property value.
    return localConstructor.newInstance(
      /* id = */ id,
      /* roleId = */ roleId,
      /* name = */ name,
      /* roleName = */ roleName,
      /* roleType = */ roleType,
      /* createBy = */ createBy,
      /* updateBy = */ updateBy,
      /* isDelete = */ isDelete,
      /* createAt = */ createAt,
      /* updateAt = */ updateAt,
      /* mask0 = */ `mask0`,
      /* serializationConstructorMarker = */ null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MemberRole?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten names are emitted even when their values are null; whether those nulls appear in the
    // output is left to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)

    writer.name("roleId")
    nullableLongAdapter.toJson(writer, value_.roleId)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("roleName")
    nullableStringAdapter.toJson(writer, value_.roleName)

    writer.name("roleType")
    nullableStringAdapter.toJson(writer, value_.roleType)

    writer.name("createBy")
    nullableLongAdapter.toJson(writer, value_.createBy)

    writer.name("updateBy")
    nullableLongAdapter.toJson(writer, value_.updateBy)

    writer.name("isDelete")
    nullableIntAdapter.toJson(writer, value_.isDelete)

    writer.name("createAt")
    nullableStringAdapter.toJson(writer, value_.createAt)

    writer.name("updateAt")
    nullableStringAdapter.toJson(writer, value_.updateAt)

    writer.endObject()
  }

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; concurrent first
   * calls may each look it up, with the same result.
   */
  @Volatile
  private var constructorRef: Constructor<MemberRole>? = null
}
