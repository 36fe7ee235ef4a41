/*
 * Converts CommunityWrapper to and from a JSON object with two keys, channelId and community,
 * passing each value to a child adapter. It tracks no mask: fromJson always calls the constructor
 * with both arguments, so a missing key and an explicit null both produce null.
 */
package cn.obbenix.community.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CommunityWrapperJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityWrapper>() {
  private val options: JsonReader.Options = JsonReader.Options.of("channelId", "community")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "channelId")

  /**
   * The nested community object is decoded by whatever adapter Moshi resolves for CommunityBean.
   */
  private val nullableCommunityBeanAdapter: JsonAdapter<CommunityBean?> =
      moshi.adapter(CommunityBean::class.java, emptySet(), "community")

  /**
   * Capacity 38 matches the length of GeneratedJsonAdapter(CommunityWrapper).
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommunityWrapper").append(')') }

  override fun fromJson(reader: JsonReader): CommunityWrapper {
    var channelId: Long? = null
    var community: CommunityBean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channelId = nullableLongAdapter.fromJson(reader)
        1 -> community = nullableCommunityBeanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are discarded along with their full values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommunityWrapper(
        channelId = channelId,
        community = community
    )
  }

  /**
   * Writes the same two keys in fixed order, and null values follow the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: CommunityWrapper?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channelId")
    nullableLongAdapter.toJson(writer, value_.channelId)
    writer.name("community")
    nullableCommunityBeanAdapter.toJson(writer, value_.community)
    writer.endObject()
  }
}
