/*
 * Converts OrganizationData to and from JSON with Moshi. Reading walks the object once and
 * delegates each known value to a nested adapter while recording in a bitmask which keys appeared;
 * the mask then picks the constructor. Writing emits both keys in fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class OrganizationDataJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tree", "breadCrumbs")

  private val nullableTreeBeanAdapter: JsonAdapter<TreeBean?> = moshi.adapter(TreeBean::class.java,
      emptySet(), "tree")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "breadCrumbs")

  @Volatile
  private var constructorRef: Constructor<OrganizationData>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("OrganizationData").append(')') }

  override fun fromJson(reader: JsonReader): OrganizationData {
    var tree: TreeBean? = null
    var breadCrumbs: String? = null
    // Every bit starts set, meaning "absent, use default"; bit 0 is tree and bit 1 is breadCrumbs.
    // A repeated key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tree = nullableTreeBeanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          breadCrumbs = nullableStringAdapter.fromJson(reader)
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
    // If both keys were seen, only the two low bits are clear and the plain constructor suffices;
    // only "tree" gives 0xfffffffe, so breadCrumbs takes its default below.
    if (mask0 == 0xfffffffc.toInt()) {
      return OrganizationData(
          tree = tree,
          breadCrumbs = breadCrumbs
      )
    }
    val localConstructor: Constructor<OrganizationData>? = constructorRef
    // Resolves once the constructor that takes the values plus the mask and a marker, filling each
    // parameter whose bit is set with its declared default.
    val constructor = localConstructor ?: OrganizationData::class.java.getDeclaredConstructor(
        TreeBean::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
    )
    .also { constructorRef = it }
    return constructor.newInstance(
        tree,
        breadCrumbs,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrganizationData?) {
    // Null is rejected here rather than written as JSON null; wrapping with nullSafe() handles it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tree")
    nullableTreeBeanAdapter.toJson(writer, value_.tree)
    writer.name("breadCrumbs")
    nullableStringAdapter.toJson(writer, value_.breadCrumbs)
    writer.endObject()
  }
}
