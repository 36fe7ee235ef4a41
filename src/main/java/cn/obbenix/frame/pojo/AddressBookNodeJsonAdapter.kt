/*
 * Converts AddressBookNode objects to and from JSON objects with Moshi. It builds one shared
 * sub-adapter per value type in the constructor. fromJson matches keys against a fixed name table,
 * keeps each recognised value in a local variable, and records in a bitmask which of the 30 keys
 * were present. If every key was present, it calls the normal constructor. Otherwise it looks up a
 * defaults-aware constructor by reflection, caches it, and passes the mask so that absent
 * properties take their declared defaults. toJson writes the 30 properties back under the same
 * names, in the same fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@kotlin.Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
public class AddressBookNodeJsonAdapter(moshi: Moshi) : JsonAdapter<AddressBookNode>() {
  /**
   * The position of each name here is the number selectName returns. That number picks the when
   * branch in fromJson and also the mask bit that branch clears. For example, index 5 is
   * nodeChildren, which clears bit 0x20. Reordering or inserting a name means shifting the
   * branches and bits to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nodeCode", "parentNodeCode", "nodeName", "icon", "flags", "nodeChildren", "orgNodeId", "topOrgNodeId", "groupId", "nodeType", "cooperateType", "ouId", "ouName", "workspaceId", "workspaceType", "workspaceName", "businessScopes", "dataType", "userCnt", "person", "rootNode", "editTable", "batchDelete", "evaluateAble", "targetUrl", "showWage", "addPersonAuthorized", "cooperationId", "mainLabels", "subLabels")

  /**
   * One instance serves every String? property (nodeCode, ouName, targetUrl and others), not only
   * the one named in the last argument. The same sharing holds for the other adapters below.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nodeCode")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "flags")

  /**
   * Each element of nodeChildren is itself an AddressBookNode, decoded by the adapter Moshi
   * supplies for that type. A tree of nodes is therefore read and written at any depth.
   */
  private val nullableListOfAddressBookNodeAdapter: JsonAdapter<List<AddressBookNode>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      AddressBookNode::class.java), emptySet(), "nodeChildren")

  /**
   * The boxed type (javaObjectType) makes Moshi return a null-safe adapter. A JSON null becomes a
   * Kotlin null instead of failing as it would for a primitive long.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "orgNodeId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "nodeType")

  private val nullableAddressBookPersonAdapter: JsonAdapter<AddressBookPerson?> =
      moshi.adapter(AddressBookPerson::class.java, emptySet(), "person")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rootNode")

  @Volatile
  private var constructorRef: Constructor<AddressBookNode>? = null

  /**
   * Returns a fixed label naming the target type. The 37 is only an initial buffer capacity.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AddressBookNode").append(')') }

  @Suppress("MagicNumber")
  public override fun fromJson(reader: JsonReader): AddressBookNode {
    // Every local starts as null, so a missing key and a key given as JSON null look the same
    // here. Only mask0 tells them apart.
    var nodeCode: String? = null
    var parentNodeCode: String? = null
    var nodeName: String? = null
    var icon: String? = null
    var flags: List<String>? = null
    var nodeChildren: List<AddressBookNode>? = null
    var orgNodeId: Long? = null
    var topOrgNodeId: Long? = null
    var groupId: Long? = null
    var nodeType: Int? = null
    var cooperateType: Int? = null
    var ouId: Long? = null
    var ouName: String? = null
    var workspaceId: Long? = null
    var workspaceType: Int? = null
    var workspaceName: String? = null
    var businessScopes: List<String>? = null
    var dataType: String? = null
    var userCnt: Int? = null
    var person: AddressBookPerson? = null
    var rootNode: Boolean? = null
    var editTable: Boolean? = null
    var batchDelete: Boolean? = null
    var evaluateAble: Boolean? = null
    var targetUrl: String? = null
    var showWage: Boolean? = null
    var addPersonAuthorized: Boolean? = null
    var cooperationId: Long? = null
    var mainLabels: List<String>? = null
    var subLabels: List<String>? = null
    // Starts with all 32 bits set. Each branch clears the bit for its key index, even when the
    // value read is null. Bits 30 and 31 belong to no key and always stay set.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice in the input, the later value overwrites the earlier one. Clearing
      // the same bit again changes nothing.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its whole value, including any nested object or array, must
          // be consumed. This leaves the reader at the next key; otherwise the next selectName
          // would read the wrong token.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nodeCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          parentNodeCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          nodeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          flags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          nodeChildren = nullableListOfAddressBookNodeAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          orgNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          topOrgNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          groupId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          nodeType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          cooperateType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          ouId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          ouName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          workspaceId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          workspaceType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          workspaceName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          businessScopes = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          dataType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          userCnt = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          person = nullableAddressBookPersonAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          rootNode = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          editTable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          batchDelete = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          evaluateAble = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          targetUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          showWage = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          addPersonAuthorized = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          cooperationId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          mainLabels = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          subLabels = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        else -> {
        }
      }
    }
    // Fails if the reader is not at the end of the object begun above. This keeps the reader in
    // step when the node is nested inside a list.
    reader.endObject()
    // Only when all 30 key bits are cleared does mask0 equal 0xC0000000, the two unused high bits.
    // Example: input with only nodeCode and icon gives -1 and ~0x1 and ~0x8 = 0xFFFFFFF6. That
    // sends the call to the reflective branch, where the other 28 properties take their defaults.
    // On the direct path, constructor parameters after subLabels are not named and so also take
    // their defaults.
    if (mask0 == 0xc0000000.toInt()) {
      // All JSON-backed parameters are set, invoke the constructor directly
      return AddressBookNode(
          nodeCode = nodeCode,
          parentNodeCode = parentNodeCode,
          nodeName = nodeName,
          icon = icon,
          flags = flags,
          nodeChildren = nodeChildren,
          orgNodeId = orgNodeId,
          topOrgNodeId = topOrgNodeId,
          groupId = groupId,
          nodeType = nodeType,
          cooperateType = cooperateType,
          ouId = ouId,
          ouName = ouName,
          workspaceId = workspaceId,
          workspaceType = workspaceType,
          workspaceName = workspaceName,
          businessScopes = businessScopes,
          dataType = dataType,
          userCnt = userCnt,
          person = person,
          rootNode = rootNode,
          editTable = editTable,
          batchDelete = batchDelete,
          evaluateAble = evaluateAble,
          targetUrl = targetUrl,
          showWage = showWage,
          addPersonAuthorized = addPersonAuthorized,
          cooperationId = cooperationId,
          mainLabels = mainLabels,
          subLabels = subLabels
      )
    } else {
      // The parameter types must match AddressBookNode's defaults-aware constructor exactly, or
      // getDeclaredConstructor throws NoSuchMethodException. The list is: the 30 property types in
      // options order, then a Boolean, an Int and a Boolean, then two Int masks and the
      // DefaultConstructorMarker.
      val localConstructor: Constructor<AddressBookNode> = this.constructorRef ?:
          AddressBookNode::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, String::class.java, List::class.java, List::class.java,
              Long::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
              Int::class.javaObjectType, String::class.java, List::class.java, String::class.java,
              Int::class.javaObjectType, AddressBookPerson::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
              Boolean::class.javaObjectType, Long::class.javaObjectType, List::class.java, List::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set mask bit means the parameter at that position uses its default. mask0 covers
      // parameters 0 to 31: absent keys plus parameters 30 and 31. The second mask, -1, covers
      // parameter 32. So the three parameters after subLabels always take their declared defaults.
      // A key present with JSON null has its bit cleared, so null is passed instead of the
      // default.
      return localConstructor.newInstance(
          nodeCode,
          parentNodeCode,
          nodeName,
          icon,
          flags,
          nodeChildren,
          orgNodeId,
          topOrgNodeId,
          groupId,
          nodeType,
          cooperateType,
          ouId,
          ouName,
          workspaceId,
          workspaceType,
          workspaceName,
          businessScopes,
          dataType,
          userCnt,
          person,
          rootNode,
          editTable,
          batchDelete,
          evaluateAble,
          targetUrl,
          showWage,
          addPersonAuthorized,
          cooperationId,
          mainLabels,
          subLabels,
          false,
          0,
          false,
          mask0,
          -1,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddressBookNode?) {
    // A null value is rejected here, not written as JSON null. The nullSafe() wrapper deals with
    // null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys always come out in options order. For a null property, JsonWriter writes the name and
    // null only when serializeNulls is on; otherwise it drops the pair.
    writer.beginObject()
    writer.name("nodeCode")
    nullableStringAdapter.toJson(writer, value_.nodeCode)
    writer.name("parentNodeCode")
    nullableStringAdapter.toJson(writer, value_.parentNodeCode)
    writer.name("nodeName")
    nullableStringAdapter.toJson(writer, value_.nodeName)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("flags")
    nullableListOfStringAdapter.toJson(writer, value_.flags)
    writer.name("nodeChildren")
    // Each child node goes through the AddressBookNode adapter, so the whole subtree is written
    // recursively.
    nullableListOfAddressBookNodeAdapter.toJson(writer, value_.nodeChildren)
    writer.name("orgNodeId")
    nullableLongAdapter.toJson(writer, value_.orgNodeId)
    writer.name("topOrgNodeId")
    nullableLongAdapter.toJson(writer, value_.topOrgNodeId)
    writer.name("groupId")
    nullableLongAdapter.toJson(writer, value_.groupId)
    writer.name("nodeType")
    nullableIntAdapter.toJson(writer, value_.nodeType)
    writer.name("cooperateType")
    nullableIntAdapter.toJson(writer, value_.cooperateType)
    writer.name("ouId")
    nullableLongAdapter.toJson(writer, value_.ouId)
    writer.name("ouName")
    nullableStringAdapter.toJson(writer, value_.ouName)
    writer.name("workspaceId")
    nullableLongAdapter.toJson(writer, value_.workspaceId)
    writer.name("workspaceType")
    nullableIntAdapter.toJson(writer, value_.workspaceType)
    writer.name("workspaceName")
    nullableStringAdapter.toJson(writer, value_.workspaceName)
    writer.name("businessScopes")
    nullableListOfStringAdapter.toJson(writer, value_.businessScopes)
    writer.name("dataType")
    nullableStringAdapter.toJson(writer, value_.dataType)
    writer.name("userCnt")
    nullableIntAdapter.toJson(writer, value_.userCnt)
    writer.name("person")
    // The person object is written through its own adapter, as a nested JSON object.
    nullableAddressBookPersonAdapter.toJson(writer, value_.person)
    writer.name("rootNode")
    nullableBooleanAdapter.toJson(writer, value_.rootNode)
    writer.name("editTable")
    nullableBooleanAdapter.toJson(writer, value_.editTable)
    writer.name("batchDelete")
    nullableBooleanAdapter.toJson(writer, value_.batchDelete)
    writer.name("evaluateAble")
    nullableBooleanAdapter.toJson(writer, value_.evaluateAble)
    writer.name("targetUrl")
    nullableStringAdapter.toJson(writer, value_.targetUrl)
    writer.name("showWage")
    nullableBooleanAdapter.toJson(writer, value_.showWage)
    writer.name("addPersonAuthorized")
    nullableBooleanAdapter.toJson(writer, value_.addPersonAuthorized)
    writer.name("cooperationId")
    nullableLongAdapter.toJson(writer, value_.cooperationId)
    writer.name("mainLabels")
    nullableListOfStringAdapter.toJson(writer, value_.mainLabels)
    writer.name("subLabels")
    nullableListOfStringAdapter.toJson(writer, value_.subLabels)
    writer.endObject()
  }
}
