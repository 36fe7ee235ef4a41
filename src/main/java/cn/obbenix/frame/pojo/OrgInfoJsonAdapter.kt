/*
 * Converts OrgInfo to and from a JSON object of nine named properties using Moshi. fromJson reads
 * each recognised name through one of three shared nullable adapters and clears one bit of an int
 * mask for each property it sees. It then builds the object directly when all nine were seen, or
 * otherwise through a cached reflective constructor that fills the rest with defaults. toJson
 * writes all nine names in a fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrgInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrgInfo>() {
  /**
   * The index of each name here is what selectName returns, so this order must match the when
   * branches and the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cooperateType", "partner", "ouId", "ouName",
      "workspaceId", "workspaceName", "workspaceType", "orgNodeId", "groupId")

  /**
   * Each value type gets one adapter, shared by every property of that type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "cooperateType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "ouId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ouName")

  @Volatile
  private var constructorRef: Constructor<OrgInfo>? = null

  /**
   * 29 is the exact length of the result: 21 + 7 + 1 characters.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("OrgInfo").append(')') } 

  override fun fromJson(reader: JsonReader): OrgInfo {
    var cooperateType: Int? = null
    var partner: Int? = null
    var ouId: Long? = null
    var ouName: String? = null
    var workspaceId: Long? = null
    var workspaceName: String? = null
    var workspaceType: Int? = null
    var orgNodeId: Long? = null
    var groupId: Long? = null
    // A cleared bit marks a property that was read from the JSON
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown name gives -1, and both the name and its whole value, nested or not, are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          cooperateType = nullableIntAdapter.fromJson(reader)
          // Bit n matches option index n. An explicit JSON null also clears the bit, so it is
          // passed as null rather than replaced by a default.
          mask = mask and (1.inv())
        }
        1 -> {
          partner = nullableIntAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          ouId = nullableLongAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          ouName = nullableStringAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          workspaceId = nullableLongAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        5 -> {
          workspaceName = nullableStringAdapter.fromJson(reader)
          mask = mask and (32.inv())
        }
        6 -> {
          workspaceType = nullableIntAdapter.fromJson(reader)
          mask = mask and (64.inv())
        }
        7 -> {
          orgNodeId = nullableLongAdapter.fromJson(reader)
          mask = mask and (128.inv())
        }
        8 -> {
          groupId = nullableLongAdapter.fromJson(reader)
          mask = mask and (256.inv())
        }
        else -> Unit
      }
    }
    // The mask equals 0xFFFFFE00 only when bits 0 to 8 are all cleared; a body with only ouId and
    // ouName leaves -1 & ~4 & ~8 = 0xFFFFFFF3 and takes the reflective path.
    reader.endObject()
    // All properties present: no defaults needed
    if (mask == 0xFFFFFE00.toInt()) {
      return OrgInfo(
        cooperateType = cooperateType,
        partner = partner,
        ouId = ouId,
        ouName = ouName,
        workspaceId = workspaceId,
        workspaceName = workspaceName,
        workspaceType = workspaceType,
        orgNodeId = orgNodeId,
        groupId = groupId
      )
    }
    // Otherwise call the synthetic defaults constructor with the mask
    val localConstructor: Constructor<OrgInfo> = this.constructorRef ?:
        OrgInfo::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
        Long::class.javaObjectType, String::class.java, Int::class.javaObjectType,
        Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments are the nine values in declared order, then the mask whose set bits select
    // defaults, then null for the marker parameter.
    return localConstructor.newInstance(
      cooperateType,
      partner,
      ouId,
      ouName,
      workspaceId,
      workspaceName,
      workspaceType,
      orgNodeId,
      groupId,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrgInfo?) {
    // Null input is refused; wrapping the adapter with nullSafe() is the way to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written even for null values; whether a null pair appears in the output depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("cooperateType")
    nullableIntAdapter.toJson(writer, value_.cooperateType)
    writer.name("partner")
    nullableIntAdapter.toJson(writer, value_.partner)
    writer.name("ouId")
    nullableLongAdapter.toJson(writer, value_.ouId)
    writer.name("ouName")
    nullableStringAdapter.toJson(writer, value_.ouName)
    writer.name("workspaceId")
    nullableLongAdapter.toJson(writer, value_.workspaceId)
    writer.name("workspaceName")
    nullableStringAdapter.toJson(writer, value_.workspaceName)
    writer.name("workspaceType")
    nullableIntAdapter.toJson(writer, value_.workspaceType)
    writer.name("orgNodeId")
    nullableLongAdapter.toJson(writer, value_.orgNodeId)
    writer.name("groupId")
    nullableLongAdapter.toJson(writer, value_.groupId)
    writer.endObject()
  }
}
