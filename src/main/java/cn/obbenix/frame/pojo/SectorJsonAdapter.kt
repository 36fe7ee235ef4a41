/*
 * Converts Sector to and from JSON through Moshi, handing each field to a nested adapter that is
 * obtained once from the Moshi instance. Reading matches keys against a fixed option table and
 * skips unknown keys. It also clears one bit of a mask for each known key it sees. When all five
 * keys were present, the plain constructor is called. Otherwise the Kotlin defaults constructor is
 * looked up by reflection once, cached, and given the mask so that the missing fields take their
 * declared defaults. Writing emits the five keys in a fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet
import java.lang.reflect.Constructor

public class SectorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Sector>() {
  /**
   * The position of each name here is the case number selectName returns in fromJson, so this
   * order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("parentNodeId", "nodeId",
      "nodeName", "parentNodeName", "deptAdminUsers")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "parentNodeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeName")

  private val nullableListOfMemberAdapter: JsonAdapter<List<Member>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Member::class.java), emptySet(),
      "deptAdminUsers")

  /**
   * Holds the cached defaults constructor; it is volatile so a lookup done on one thread is
   * visible to others, and a race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Sector>? = null

  public override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Sector").append(')') }

  public override fun fromJson(reader: JsonReader): Sector {
    var parentNodeId: Long? = null
    var nodeId: Long? = null
    var nodeName: String? = null
    var parentNodeName: String? = null
    var deptAdminUsers: List<Member>? = null
    // Starts with every bit set; reading the key at option index i clears bit i, so a cleared bit
    // marks a value that came from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          parentNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          nodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          nodeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          parentNodeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          deptAdminUsers = nullableListOfMemberAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has every bit set except the low five, meaning every key was read. For example,
    // if only nodeName is missing, mask0 ends as 0xffffffe4 and the reflective branch runs.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Sector(
          parentNodeId = parentNodeId,
          nodeId = nodeId,
          nodeName = nodeName,
          parentNodeName = parentNodeName,
          deptAdminUsers = deptAdminUsers
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then the updated mask, then
      // DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The parameter list is the five property types in declaration order, followed by the int
        // mask and the marker type that the defaults constructor takes.
        localConstructor = Sector::class.java.getDeclaredConstructor(
          Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // Set bits in mask0 tell the constructor which arguments to replace with their declared
      // defaults; the trailing null fills the marker slot.
      return localConstructor.newInstance(
        parentNodeId, nodeId, nodeName, parentNodeName, deptAdminUsers, mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Sector?) {
    // A null Sector is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // These keys must stay spelled as in options, or the written JSON will not read back into the
    // same fields.
    writer.name("parentNodeId")
    nullableLongAdapter.toJson(writer, value_.parentNodeId)
    writer.name("nodeId")
    nullableLongAdapter.toJson(writer, value_.nodeId)
    writer.name("nodeName")
    nullableStringAdapter.toJson(writer, value_.nodeName)
    writer.name("parentNodeName")
    nullableStringAdapter.toJson(writer, value_.parentNodeName)
    writer.name("deptAdminUsers")
    nullableListOfMemberAdapter.toJson(writer, value_.deptAdminUsers)
    writer.endObject()
  }
}
