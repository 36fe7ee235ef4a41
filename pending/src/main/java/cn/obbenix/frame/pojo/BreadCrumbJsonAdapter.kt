/*
 * Reads and writes BreadCrumb as a JSON object with nine fixed keys through Moshi. fromJson reads
 * the object once and sends each key, by its position in options, to a delegate adapter. It also
 * records in mask0 which defaulted parameters were present. After endObject it builds the result
 * with the primary constructor when every defaulted key appeared, and otherwise with the reflected
 * defaults constructor, which takes mask0 and fills in the rest. toJson writes the same nine keys
 * in the same order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BreadCrumbJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BreadCrumb>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the when branches
   * in fromJson; a key not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "enable", "treeBean",
      "count", "type", "ouId", "isFirst", "cooperationId")

  /**
   * Delegates are resolved once from the given Moshi; nullableIntAdapter serves both count and
   * type, and booleanAdapter serves both enable and isFirst.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enable")

  private val nullableTreeNodeOfTreeBeanAdapter: JsonAdapter<TreeNode<TreeBean>?> =
      moshi.adapter(Types.newParameterizedType(TreeNode::class.java, TreeBean::class.java),
      emptySet(), "treeBean")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "ouId")

  @Volatile
  private var constructorRef: Constructor<BreadCrumb>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BreadCrumb)"

  override fun fromJson(reader: JsonReader): BreadCrumb {
    var localVariable_id: Long? = null
    var localVariable_name: String? = null
    // The false start value reaches the result only if the key was read, because otherwise its
    // mask bit stays set and the declared default is used instead.
    var localVariable_enable: Boolean = false
    var localVariable_treeBean: TreeNode<TreeBean>? = null
    var localVariable_count: Int? = null
    var localVariable_type: Int? = null
    var localVariable_ouId: Long? = null
    var localVariable_isFirst: Boolean = false
    var localVariable_cooperationId: Long? = null
    // Starts with all bits set; reading the key at parameter position n clears bit n. id (bit 0)
    // and name (bit 1) are never cleared, and the other seven clear 0x4 through 0x100.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id is rejected at once; if a key repeats, the later value overwrites the
        // earlier one.
        0 -> {
          // id
          localVariable_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
              reader)
        }
        1 -> {
          // name
          localVariable_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
              "name", reader)
        }
        2 -> {
          // enable
          localVariable_enable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "enable", "enable", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // treeBean
          localVariable_treeBean = nullableTreeNodeOfTreeBeanAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the result holds null instead of the
          // declared default.
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          // count
          localVariable_count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // type
          localVariable_type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          // ouId
          localVariable_ouId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // isFirst
          localVariable_isFirst = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isFirst", "isFirst", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          // cooperationId
          localVariable_cooperationId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used.
    if (mask0 == -509) {
      // Reached when mask0 is -509, which is ~0x1FC, meaning bits 0x4 to 0x100 are all cleared; a
      // missing id or name still fails here, after the whole object is consumed.
      return BreadCrumb(
          id = localVariable_id ?: throw Util.missingProperty("id", "id", reader),
          name = localVariable_name ?: throw Util.missingProperty("name", "name", reader),
          enable = localVariable_enable,
          treeBean = localVariable_treeBean,
          count = localVariable_count,
          type = localVariable_type,
          ouId = localVariable_ouId,
          isFirst = localVariable_isFirst,
          cooperationId = localVariable_cooperationId
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing properties.
    val localConstructor: Constructor<BreadCrumb> = this.constructorRef
        ?: BreadCrumb::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            String::class.java, Boolean::class.javaPrimitiveType, TreeNode::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType,
            Boolean::class.javaPrimitiveType, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Example: an object with only id, name and enable gives mask0 = -1 and ~0x4 = -5, so defaults
    // are used for treeBean through cooperationId while enable keeps the value read; the final
    // null fills the marker parameter.
    return localConstructor.newInstance(
        localVariable_id ?: throw Util.missingProperty("id", "id", reader),
        localVariable_name ?: throw Util.missingProperty("name", "name", reader),
        localVariable_enable,
        localVariable_treeBean,
        localVariable_count,
        localVariable_type,
        localVariable_ouId,
        localVariable_isFirst,
        localVariable_cooperationId,
        mask0,
        null
    )
  }

  /**
   * Nulls pass through the nullable delegates; whether such a pair appears in the output depends
   * on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: BreadCrumb?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("enable")
    booleanAdapter.toJson(writer, value_.enable)
    writer.name("treeBean")
    nullableTreeNodeOfTreeBeanAdapter.toJson(writer, value_.treeBean)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("ouId")
    nullableLongAdapter.toJson(writer, value_.ouId)
    writer.name("isFirst")
    booleanAdapter.toJson(writer, value_.isFirst)
    writer.name("cooperationId")
    nullableLongAdapter.toJson(writer, value_.cooperationId)
    writer.endObject()
  }
}
