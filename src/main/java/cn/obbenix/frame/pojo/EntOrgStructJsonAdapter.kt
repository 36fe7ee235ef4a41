/*
 * Converts EntOrgStruct to and from JSON objects with Moshi, using one child adapter per value
 * type and sharing it across every property of that type. fromJson walks the object's names
 * through a fixed option table, keeps each value in a local and clears one bit of a 26-bit
 * presence mask per field read. If every field appeared, the primary constructor is called.
 * Otherwise a reflected default-arguments constructor receives the mask, so absent properties take
 * their declared defaults. toJson writes all 26 names in the same fixed order, so every name it
 * writes is one that fromJson recognises.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Takes the Moshi instance only to resolve the child adapters below, once, at construction.
 */
class EntOrgStructJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntOrgStruct>() {
  /**
   * A name's position in this list is the index selectName returns and the case number in
   * fromJson. Reordering or inserting a name must therefore be matched in the when branches and
   * the mask bits: index 0 maps to bit 0 (0xfffffffe), index 25 to bit 25 (0xfdffffff).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identityId", "identityType", "superAdminName",
      "ouLogo", "ouName", "ouNature", "orgNodeId", "orgNodeName", "type", "membersCount",
      "entNodeList", "members", "id", "ouId", "name", "desc", "avatarUrl", "phone", "personId",
      "jobName", "title", "viewDetail", "nodeNameList", "editable", "batchDelete",
      "addPersonAuthorized")

  /**
   * Shared by every Long? property (identityId, orgNodeId, id, ouId, personId); the name passed is
   * only its first user. The boxed javaObjectType lets JSON null come through as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "identityId")

  /**
   * Shared by identityType, ouNature, type and membersCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "identityType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "superAdminName")

  /**
   * The element type is EntOrgStruct itself, so entNodeList and members hold whole subtrees, read
   * and written through whichever adapter Moshi resolves for EntOrgStruct.
   */
  private val nullableListOfEntOrgStructAdapter: JsonAdapter<List<EntOrgStruct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, EntOrgStruct::class.java), emptySet(), "entNodeList")

  /**
   * Used for jobName, title and nodeNameList.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "jobName")

  /**
   * Used for viewDetail, editable, batchDelete and addPersonAuthorized; boxed, so a null value
   * stays null rather than false.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "viewDetail")

  /**
   * Looked up lazily on the first partial object and reused afterwards; volatile so other threads
   * see the cached value once it is written. Two threads racing on the first lookup may each
   * reflect, but both resolve the same signature.
   */
  @Volatile
  private var constructorRef: Constructor<EntOrgStruct>? = null

  /**
   * 34 is the exact length of the resulting label, used only as the builder's capacity.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("EntOrgStruct").append(')')
  }

  override fun fromJson(reader: JsonReader): EntOrgStruct {
    // Every local starts null, so an absent field and a field given as JSON null look alike here;
    // only mask0 tells them apart.
    var identityId: Long? = null
    var identityType: Int? = null
    var superAdminName: String? = null
    var ouLogo: String? = null
    var ouName: String? = null
    var ouNature: Int? = null
    var orgNodeId: Long? = null
    var orgNodeName: String? = null
    var type: Int? = null
    var membersCount: Int? = null
    var entNodeList: List<EntOrgStruct>? = null
    var members: List<EntOrgStruct>? = null
    var id: Long? = null
    var ouId: Long? = null
    var name: String? = null
    var desc: String? = null
    var avatarUrl: String? = null
    var phone: String? = null
    var personId: Long? = null
    var jobName: List<String>? = null
    var title: List<String>? = null
    var viewDetail: Boolean? = null
    var nodeNameList: List<String>? = null
    var editable: Boolean? = null
    var batchDelete: Boolean? = null
    var addPersonAuthorized: Boolean? = null
    // All 32 bits start set, meaning every constructor parameter still takes its default, and each
    // field read clears its own bit. Example: reading only identityId and name clears bits 0 and
    // 14, leaving 0xffffbffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the matching index into options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Both the name and its whole value, nested objects included, are consumed so the reader
          // rests on the next name.
          reader.skipValue()
        }
        0 -> {
          identityId = nullableLongAdapter.fromJson(reader)
          // Clearing bit 0 marks identityId as present, even when its value was JSON null, so the
          // constructor uses this value instead of the property default. A repeated name is read
          // again and overwrites the earlier value; the bit is already clear.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          identityType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          superAdminName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ouLogo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          ouName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          ouNature = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          orgNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          orgNodeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          type = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          membersCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // Reading recurses into every child object before control returns to this loop.
          entNodeList = nullableListOfEntOrgStructAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          members = nullableListOfEntOrgStructAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          ouId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          desc = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          personId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          jobName = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          title = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          viewDetail = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          nodeNameList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          editable = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          batchDelete = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          addPersonAuthorized = nullableBooleanAdapter.fromJson(reader)
          // Bit 25 is the last one used. Bits 26 to 31 are never cleared, which is why the
          // full-object check below compares against 0xfc000000 rather than 0.
          mask0 = mask0 and 0xfdffffff.toInt()
        }
      }
    }
    reader.endObject()
    // Equals 0xfc000000 only when all 26 names appeared at least once; in that case the ordinary
    // constructor runs without reflection.
    return if (mask0 == 0xfc000000.toInt()) {
      EntOrgStruct(
        identityId = identityId,
        identityType = identityType,
        superAdminName = superAdminName,
        ouLogo = ouLogo,
        ouName = ouName,
        ouNature = ouNature,
        orgNodeId = orgNodeId,
        orgNodeName = orgNodeName,
        type = type,
        membersCount = membersCount,
        entNodeList = entNodeList,
        members = members,
        id = id,
        ouId = ouId,
        name = name,
        desc = desc,
        avatarUrl = avatarUrl,
        phone = phone,
        personId = personId,
        jobName = jobName,
        title = title,
        viewDetail = viewDetail,
        nodeNameList = nodeNameList,
        editable = editable,
        batchDelete = batchDelete,
        addPersonAuthorized = addPersonAuthorized
      )
    } else {
      // The parameter list must match the property types and order above, followed by one Int and
      // one DefaultConstructorMarker; a mismatch fails at lookup time, not at compile time.
      val localConstructorRef = this.constructorRef ?:
          EntOrgStruct::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, List::class.java,
          Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
          List::class.java, List::class.java, Boolean::class.javaObjectType, List::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 fills the Int parameter. Each set bit tells Kotlin's default-arguments constructor
      // to ignore the value passed at that position and compute the declared default instead. The
      // trailing null fills the marker parameter.
      localConstructorRef.newInstance(
          identityId,
          identityType,
          superAdminName,
          ouLogo,
          ouName,
          ouNature,
          orgNodeId,
          orgNodeName,
          type,
          membersCount,
          entNodeList,
          members,
          id,
          ouId,
          name,
          desc,
          avatarUrl,
          phone,
          personId,
          jobName,
          title,
          viewDetail,
          nodeNameList,
          editable,
          batchDelete,
          addPersonAuthorized,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, null or not, in the same order as the options list.
   */
  override fun toJson(writer: JsonWriter, value_: EntOrgStruct?) {
    // A null root is rejected rather than written as JSON null; writing nullable values is left to
    // a wrapping nullSafe adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name goes out before its value; for a null value, the JsonWriter's serializeNulls
    // setting decides whether the name-and-null pair appears in the output.
    writer.name("identityId")
    nullableLongAdapter.toJson(writer, value_.identityId)
    writer.name("identityType")
    nullableIntAdapter.toJson(writer, value_.identityType)
    writer.name("superAdminName")
    nullableStringAdapter.toJson(writer, value_.superAdminName)
    writer.name("ouLogo")
    nullableStringAdapter.toJson(writer, value_.ouLogo)
    writer.name("ouName")
    nullableStringAdapter.toJson(writer, value_.ouName)
    writer.name("ouNature")
    nullableIntAdapter.toJson(writer, value_.ouNature)
    writer.name("orgNodeId")
    nullableLongAdapter.toJson(writer, value_.orgNodeId)
    writer.name("orgNodeName")
    nullableStringAdapter.toJson(writer, value_.orgNodeName)
    writer.name("type")
    nullableIntAdapter.toJson(writer, value_.type)
    writer.name("membersCount")
    nullableIntAdapter.toJson(writer, value_.membersCount)
    writer.name("entNodeList")
    // Child nodes are written recursively, so a deep tree produces equally deep nested JSON.
    nullableListOfEntOrgStructAdapter.toJson(writer, value_.entNodeList)
    writer.name("members")
    nullableListOfEntOrgStructAdapter.toJson(writer, value_.members)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("ouId")
    nullableLongAdapter.toJson(writer, value_.ouId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("personId")
    nullableLongAdapter.toJson(writer, value_.personId)
    writer.name("jobName")
    nullableListOfStringAdapter.toJson(writer, value_.jobName)
    writer.name("title")
    nullableListOfStringAdapter.toJson(writer, value_.title)
    writer.name("viewDetail")
    nullableBooleanAdapter.toJson(writer, value_.viewDetail)
    writer.name("nodeNameList")
    nullableListOfStringAdapter.toJson(writer, value_.nodeNameList)
    writer.name("editable")
    nullableBooleanAdapter.toJson(writer, value_.editable)
    writer.name("batchDelete")
    nullableBooleanAdapter.toJson(writer, value_.batchDelete)
    writer.name("addPersonAuthorized")
    nullableBooleanAdapter.toJson(writer, value_.addPersonAuthorized)
    // Closes the object opened above; every name written here is in the options table, so fromJson
    // reads this shape back with no skipped fields.
    writer.endObject()
  }
}
