package cn.obbenix.community_services.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress(
  "DEPRECATION",
  "UNCHECKED_CAST",
)
class CommunityUnreadBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityUnreadBean>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unreadCount", "totalCount", "displayType", "type", "latestPushTime", "latestReadTime")

  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "unreadCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "latestPushTime")

  @Volatile
  private var constructorRef: Constructor<CommunityUnreadBean>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CommunityUnreadBean)"

  override fun fromJson(reader: JsonReader): CommunityUnreadBean {
    var unreadCount: Int? = null
    var totalCount: Int? = null
    var displayType: String? = null
    var type: String? = null
    var latestPushTime: Long? = null
    var latestReadTime: Long? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          unreadCount = nullableIntegerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          totalCount = nullableIntegerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          displayType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          latestPushTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          latestReadTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xffffffc0.toInt()) {
      return CommunityUnreadBean(
          unreadCount = unreadCount,
          totalCount = totalCount,
          displayType = displayType,
          type = type,
          latestPushTime = latestPushTime,
          latestReadTime = latestReadTime
      )
    }
    val localConstructor = constructorRef ?: CommunityUnreadBean::class.java.getDeclaredConstructor(
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        Long::class.javaObjectType,
        Long::class.javaObjectType,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also {
          constructorRef = it
        }
    return localConstructor.newInstance(
        unreadCount,
        totalCount,
        displayType,
        type,
        latestPushTime,
        latestReadTime,
        mask0,
         null)
  }

  override fun toJson(writer: JsonWriter, value_: CommunityUnreadBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unreadCount")
    nullableIntegerAdapter.toJson(writer, value_.unreadCount)
    writer.name("totalCount")
    nullableIntegerAdapter.toJson(writer, value_.totalCount)
    writer.name("displayType")
    nullableStringAdapter.toJson(writer, value_.displayType)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("latestPushTime")
    nullableLongAdapter.toJson(writer, value_.latestPushTime)
    writer.name("latestReadTime")
    nullableLongAdapter.toJson(writer, value_.latestReadTime)
    writer.endObject()
  }
}
