/*
 * Converts TeamCustomInfo to and from a JSON object with the keys groupType, workspaceName and
 * bizGroupInfo. Each key's value is passed to the adapter for that key's type, which it gets from
 * the given Moshi. While reading, fromJson tracks which keys appeared in a bit mask. When a key is
 * missing, it builds the object through a constructor found by reflection, so that the missing
 * properties take their Kotlin defaults.
 */
package cn.obbenix.nim.sdk.team

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamCustomInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TeamCustomInfo>() {
  /**
   * The order of these names sets the indexes 0, 1 and 2 that selectName returns in fromJson, so
   * the cases there must match it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groupType", "workspaceName",
      "bizGroupInfo")

  private val groupTypeAdapter: JsonAdapter<TeamGroupType> = moshi.adapter(TeamGroupType::class.java,
      emptySet(), "groupType")

  private val workspaceNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "workspaceName")

  private val bizGroupInfoAdapter: JsonAdapter<BizGroupInfo?> =
      moshi.adapter(BizGroupInfo::class.java, emptySet(), "bizGroupInfo")

  /**
   * This is looked up on the first object that is missing a key, then reused. Volatile makes the
   * stored value visible to other threads; if two threads race, both just repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TeamCustomInfo>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("TeamCustomInfo").append(')')
    }

  override fun fromJson(reader: JsonReader): TeamCustomInfo {
    var groupType: TeamGroupType? = null
    var workspaceName: String? = null
    var bizGroupInfo: BizGroupInfo? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          groupType = groupTypeAdapter.fromJson(reader)
          // Bit 1 marks groupType, bit 2 marks workspaceName and bit 4 marks bizGroupInfo.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          workspaceName = workspaceNameAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          bizGroupInfo = bizGroupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value too leaves the reader at the next name, so the loop stays in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means all three bits were cleared, so every key was present: -1 with bits 1, 2 and 4
    // cleared is -8. In that case the plain constructor is enough.
    if (mask0 == -8) {
      return TeamCustomInfo(
          groupType = groupType,
          workspaceName = workspaceName,
          bizGroupInfo = bizGroupInfo,
      )
    }
    // Absent properties take their defaults through the synthetic default-arguments constructor.
    val localConstructor: Constructor<TeamCustomInfo> = this.constructorRef
        ?: TeamCustomInfo::class.java.getDeclaredConstructor(TeamGroupType::class.java,
            String::class.java, BizGroupInfo::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Set bits in the mask tell the synthetic constructor which parameters take defaults. For
    // example, with only groupType present the mask is -2, so workspaceName and bizGroupInfo get
    // their defaults. The trailing null fills the marker parameter.
    return localConstructor.newInstance(groupType, workspaceName, bizGroupInfo, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: TeamCustomInfo?) {
    if (value_ == null) {
      // A null top-level value is rejected rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are always written in a fixed order, even when a value equals its default.
    writer.beginObject()
    writer.name("groupType")
    groupTypeAdapter.toJson(writer, value_.groupType)
    writer.name("workspaceName")
    workspaceNameAdapter.toJson(writer, value_.workspaceName)
    writer.name("bizGroupInfo")
    bizGroupInfoAdapter.toJson(writer, value_.bizGroupInfo)
    writer.endObject()
  }
}
