package cn.obbenix.common_services.pojo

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
class ResourcesDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResourcesData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("size", "width", "url", "height")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "size")

  @Volatile
  private var constructorRef: Constructor<ResourcesData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ResourcesData)"

  override fun fromJson(reader: JsonReader): ResourcesData {
    var size: String? = null
    var width: String? = null
    var url: String? = null
    var height: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          size = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          width = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          height = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff0.toInt()) {
      return ResourcesData(
          size = size,
          width = width,
          url = url,
          height = height
      )
    }
    val localConstructor = constructorRef ?: ResourcesData::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also {
          constructorRef = it
        }
    return localConstructor.newInstance(
        size,
        width,
        url,
        height,
        mask0,
         null)
  }

  override fun toJson(writer: JsonWriter, value_: ResourcesData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    nullableStringAdapter.toJson(writer, value_.size)
    writer.name("width")
    nullableStringAdapter.toJson(writer, value_.width)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("height")
    nullableStringAdapter.toJson(writer, value_.height)
    writer.endObject()
  }
}
