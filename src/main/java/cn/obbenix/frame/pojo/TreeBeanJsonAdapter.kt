/*
 * Converts TreeBean to and from JSON through Moshi, delegating each field to a nested adapter
 * obtained once. Children are read through a List<TreeBean> adapter, so nested nodes are decoded
 * the same way at every depth. Reading clears one mask bit for each known key and skips unknown
 * keys. When all five keys were present, the plain constructor is called. Otherwise a reflectively
 * found defaults constructor, cached after its first lookup, fills the absent fields. An explicit
 * null for parentNameList is an error, while a missing parentNameList key becomes an empty list.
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

class TreeBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TreeBean>() {
  /**
   * The index of each name is the case number selectName returns below, so this order must match
   * the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nodeName", "remark",
      "childNodes", "parentNameList")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nodeName")

  private val nullableListOfTreeBeanAdapter: JsonAdapter<List<TreeBean>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TreeBean::class.java), emptySet(),
      "childNodes")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "parentNameList")

  @Volatile
  private var constructorRef: Constructor<TreeBean>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("TreeBean").append(')') }

  override fun fromJson(reader: JsonReader): TreeBean {
    var id: Long? = null
    var nodeName: String? = null
    var remark: String? = null
    var childNodes: List<TreeBean>? = null
    var parentNameList: List<String>? = null
    // Bit i stays set until the key at option index i is read, so the set bits name the fields
    // that need their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          nodeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          remark = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          childNodes = nullableListOfTreeBeanAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // parentNameList is non-null, so a JSON null fails here with unexpectedNull. An absent
          // key instead leaves bit 4 set, so the default empty list applies.
          parentNameList = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentNameList", "parentNameList", reader)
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
    // For example, JSON with only id and nodeName clears bits 0 and 1, giving 0xfffffffc. The
    // defaults constructor then runs, leaving remark and childNodes null and parentNameList empty.
    // When the direct branch is taken, bit 4 was cleared only after a non-null list was read.
    if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return TreeBean(
          id = id,
          nodeName = nodeName,
          remark = remark,
          childNodes = childNodes,
          parentNameList = parentNameList as List<String>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, then the updated mask, then
      // DefaultConstructorMarker
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The parameter types are the five properties in order, then the int mask and the marker
        // type of the Kotlin defaults constructor.
        localConstructor = TreeBean::class.java.getDeclaredConstructor(
          Long::class.javaObjectType, String::class.java, String::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      // Set bits in mask0 select which arguments the constructor replaces with defaults; the null
      // fills the marker slot.
      return localConstructor.newInstance(
        id, nodeName, remark, childNodes, parentNameList, mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TreeBean?) {
    // A null TreeBean is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("nodeName")
    nullableStringAdapter.toJson(writer, value_.nodeName)
    writer.name("remark")
    nullableStringAdapter.toJson(writer, value_.remark)
    writer.name("childNodes")
    nullableListOfTreeBeanAdapter.toJson(writer, value_.childNodes)
    writer.name("parentNameList")
    // parentNameList is never null on the object, so an array is always written here, empty if the
    // input lacked the key.
    listOfStringAdapter.toJson(writer, value_.parentNameList)
    writer.endObject()
  }
}
