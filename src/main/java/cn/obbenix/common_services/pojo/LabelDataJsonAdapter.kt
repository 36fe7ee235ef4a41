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
class LabelDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LabelData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "label")

  @Volatile
  private var constructorRef: Constructor<LabelData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(LabelData)"

  override fun fromJson(reader: JsonReader): LabelData {
    var label: String? = null
    var value: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffc.toInt()) {
      return LabelData(
          label = label,
          value = value
      )
    }
    val localConstructor = constructorRef ?: LabelData::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also {
          constructorRef = it
        }
    return localConstructor.newInstance(
        label,
        value,
        mask0,
         null)
  }

  override fun toJson(writer: JsonWriter, value_: LabelData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
