/*
 * Converts OrganizationTreeBean to and from JSON with Moshi, following the same scheme as the
 * OrganizationData adapter but over five fields. fromJson reads each known key through a Long, Int
 * or TreeBean adapter, clears that field's bit in a mask, and skips unknown keys. The mask decides
 * between the plain constructor and the defaults-filling one, which is cached after the first
 * lookup. toJson writes all five keys in declaration order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class OrganizationTreeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationTreeBean>() {
  /**
   * Index order fixes the when branches below: workspaceId is 0 through tree at 4, and selectName
   * returns -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("workspaceId", "unitRoleType",
      "workspaceType", "unitId", "tree")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "workspaceId")

  /**
   * This one adapter serves both unitRoleType and workspaceType.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "unitRoleType")

  private val nullableTreeBeanAdapter: JsonAdapter<TreeBean?> = moshi.adapter(TreeBean::class.java,
      emptySet(), "tree")

  @Volatile
  private var constructorRef: Constructor<OrganizationTreeBean>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("OrganizationTreeBean").append(')') }

  override fun fromJson(reader: JsonReader): OrganizationTreeBean {
    var workspaceId: Long? = null
    var unitRoleType: Int? = null
    var workspaceType: Int? = null
    var unitId: Long? = null
    var tree: TreeBean? = null
    // Bits 0 to 4 track workspaceId, unitRoleType, workspaceType, unitId and tree; a set bit means
    // the key never appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          workspaceId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          unitRoleType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          workspaceType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          unitId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          tree = nullableTreeBeanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All five keys seen leaves only the low five bits clear, matching 0xffffffe0. Example: just
    // workspaceId and tree gives 0xffffffee, so bits 1 to 3 stay set and the next path gives those
    // three fields their defaults.
    if (mask0 == 0xffffffe0.toInt()) {
      return OrganizationTreeBean(
          workspaceId = workspaceId,
          unitRoleType = unitRoleType,
          workspaceType = workspaceType,
          unitId = unitId,
          tree = tree
      )
    }
    val localConstructor: Constructor<OrganizationTreeBean>? = constructorRef
    // Parameter types must match the constructor exactly: boxed Long and Int for the nullable
    // fields, then a primitive int mask and the marker. Concurrent first calls may each look it
    // up; storing it twice only repeats the lookup.
    val constructor = localConstructor ?: OrganizationTreeBean::class.java.getDeclaredConstructor(
        Long::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Long::class.javaObjectType,
        TreeBean::class.java,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
    )
    .also { constructorRef = it }
    return constructor.newInstance(
        workspaceId,
        unitRoleType,
        workspaceType,
        unitId,
        tree,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrganizationTreeBean?) {
    // Null is rejected rather than written as JSON null; wrap the adapter with nullSafe() for
    // that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("workspaceId")
    nullableLongAdapter.toJson(writer, value_.workspaceId)
    writer.name("unitRoleType")
    nullableIntAdapter.toJson(writer, value_.unitRoleType)
    writer.name("workspaceType")
    nullableIntAdapter.toJson(writer, value_.workspaceType)
    writer.name("unitId")
    nullableLongAdapter.toJson(writer, value_.unitId)
    writer.name("tree")
    nullableTreeBeanAdapter.toJson(writer, value_.tree)
    writer.endObject()
  }
}
