/*
 * Converts Member to and from JSON objects with thirty keys. Each value goes to a Moshi adapter
 * chosen by its type, including a list adapter for roles and a nested MemberJob adapter for
 * masterJob. fromJson reads keys in any order and marks each present key by clearing a bit in a
 * 32-bit mask. It builds the object directly when all thirty keys were present, and otherwise
 * through Kotlin's synthetic defaults constructor, so absent keys keep Member's defaults. toJson
 * writes every property in the same order as the options table. The cached reflective constructor
 * is the only state shared across calls.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Member>() {
  /**
   * Each name's position is the index selectName returns and must match both the when branch and
   * the mask bit in fromJson; for example "isSelect" is index 9 and bit 0x200. Names not in this
   * table make selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "identityId", "identityType",
      "realName", "name", "idNumber", "phone", "avatarUrl", "manager", "isSelect", "sex", "roles",
      "workspaceId", "organizationalUnitId", "organizationalNodeId", "organizationalNodeName",
      "organizationalJobId", "organizationalJobName", "organizationUnitType", "isAllowed", "joinAt",
      "leaveAt", "createAt", "isVerify", "postName", "postId", "masterJob", "idNativePlace",
      "nationality", "education")

  /**
   * One adapter per value type is shared by every property of that type; the name argument only
   * labels the lookup for Moshi.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "identityType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "realName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "manager")

  /**
   * This adapter is non-null because the constructor takes isSelect as a primitive boolean, unlike
   * the boxed Boolean used for manager and isVerify.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isSelect")

  /**
   * Built from List<MemberRole> as a parameterized type, so each element is parsed by whatever
   * adapter Moshi holds for MemberRole.
   */
  private val nullableListOfMemberRoleAdapter: JsonAdapter<List<MemberRole>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MemberRole::class.java),
      emptySet(), "roles")

  /**
   * For a type annotated with JsonClass(generateAdapter = true), Moshi finds the generated adapter
   * by class name, so nested masterJob objects are read and written by MemberJobJsonAdapter.
   */
  private val nullableMemberJobAdapter: JsonAdapter<MemberJob?> = moshi.adapter(MemberJob::class.java,
      emptySet(), "masterJob")

  /**
   * Two threads may both look the constructor up and store it; both find an equivalent
   * constructor, so the race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Member>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Member)"

  /**
   * Locals stay null until their key appears. If a key appears twice, the later value overwrites
   * the earlier one, and its bit is already cleared.
   */
  override fun fromJson(reader: JsonReader): Member {
    var id: Long? = null
    var identityId: Long? = null
    var identityType: Int? = null
    var realName: String? = null
    var name: String? = null
    var idNumber: String? = null
    var phone: String? = null
    var avatarUrl: String? = null
    var manager: Boolean? = null
    // This starts as false rather than null so the reflective call never passes null for the
    // primitive boolean parameter, which reflection would reject. When bit 0x200 is still set, the
    // constructor ignores this value.
    var isSelect: Boolean? = false
    var sex: String? = null
    var roles: List<MemberRole>? = null
    var workspaceId: Long? = null
    var organizationalUnitId: Long? = null
    var organizationalNodeId: Long? = null
    var organizationalNodeName: String? = null
    var organizationalJobId: Long? = null
    var organizationalJobName: String? = null
    var organizationUnitType: Int? = null
    var isAllowed: Int? = null
    var joinAt: String? = null
    var leaveAt: String? = null
    var createAt: String? = null
    var isVerify: Boolean? = null
    var postName: String? = null
    var postId: Long? = null
    var masterJob: MemberJob? = null
    var idNativePlace: String? = null
    var nationality: String? = null
    var education: String? = null
    // Every bit starts set and each branch clears its own bit. After the loop, a set bit among the
    // low 30 marks an absent key whose default Member supplies. An explicit JSON null still clears
    // the bit and passes null through.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          identityId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          identityType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          realName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          idNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          manager = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          // If the non-null adapter yields null, parsing stops with the exception
          // Util.missingProperty builds instead of storing null, so bit 0x200 is cleared only
          // together with a real value.
          isSelect = booleanAdapter.fromJson(reader) ?: throw Util.missingProperty("isSelect",
              "isSelect", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          sex = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          roles = nullableListOfMemberRoleAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          workspaceId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          organizationalUnitId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          organizationalNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          organizationalNodeName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          organizationalJobId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          organizationalJobName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          organizationUnitType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          isAllowed = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          joinAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          leaveAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          createAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          isVerify = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          postName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          postId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          masterJob = nullableMemberJobAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          idNativePlace = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          nationality = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          education = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 30 and 31 belong to no property, so the mask equals 0xc0000000 only when all 30 keys
    // were read. For example, a body with only id and name clears 0x1 and 0x10 from -1, giving
    // 0xffffffee, and takes the reflective branch. The isSelect!! below cannot fail, because bit
    // 0x200 is cleared only after a non-null value is stored.
    return if (mask0 == 0xc0000000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Member(
          id = id,
          identityId = identityId,
          identityType = identityType,
          realName = realName,
          name = name,
          idNumber = idNumber,
          phone = phone,
          avatarUrl = avatarUrl,
          manager = manager,
          isSelect = isSelect!!,
          sex = sex,
          roles = roles,
          workspaceId = workspaceId,
          organizationalUnitId = organizationalUnitId,
          organizationalNodeId = organizationalNodeId,
          organizationalNodeName = organizationalNodeName,
          organizationalJobId = organizationalJobId,
          organizationalJobName = organizationalJobName,
          organizationUnitType = organizationUnitType,
          isAllowed = isAllowed,
          joinAt = joinAt,
          leaveAt = leaveAt,
          createAt = createAt,
          isVerify = isVerify,
          postName = postName,
          postId = postId,
          masterJob = masterJob,
          idNativePlace = idNativePlace,
          nationality = nationality,
          education = education
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Member> = this.constructorRef ?:
          Member::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          Long::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaPrimitiveType, String::class.java,
          List::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
          Long::class.javaObjectType, String::class.java, Long::class.javaObjectType,
          String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
          String::class.java, Long::class.javaObjectType, MemberJob::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow Member's constructor order, then the mask and a null
      // DefaultConstructorMarker. The type list looked up above must name the same 30 types in
      // that order, with isSelect primitive, or getDeclaredConstructor throws
      // NoSuchMethodException. For each set bit, the constructor ignores the passed argument and
      // uses Member's default.
      localConstructor.newInstance(
          id,
          identityId,
          identityType,
          realName,
          name,
          idNumber,
          phone,
          avatarUrl,
          manager,
          isSelect,
          sex,
          roles,
          workspaceId,
          organizationalUnitId,
          organizationalNodeId,
          organizationalNodeName,
          organizationalJobId,
          organizationalJobName,
          organizationUnitType,
          isAllowed,
          joinAt,
          leaveAt,
          createAt,
          isVerify,
          postName,
          postId,
          masterJob,
          idNativePlace,
          nationality,
          education,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all 30 names in options order, and the value itself must be non-null. Whether null
   * properties appear in the output is decided by the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Member?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("identityId")
    nullableLongAdapter.toJson(writer, value.identityId)
    writer.name("identityType")
    nullableIntAdapter.toJson(writer, value.identityType)
    writer.name("realName")
    nullableStringAdapter.toJson(writer, value.realName)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("idNumber")
    nullableStringAdapter.toJson(writer, value.idNumber)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value.phone)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value.avatarUrl)
    writer.name("manager")
    nullableBooleanAdapter.toJson(writer, value.manager)
    writer.name("isSelect")
    // isSelect always holds a value, so this key is written even when the writer skips nulls.
    booleanAdapter.toJson(writer, value.isSelect)
    writer.name("sex")
    nullableStringAdapter.toJson(writer, value.sex)
    writer.name("roles")
    // roles is written as a JSON array, with each element going through the MemberRole adapter.
    nullableListOfMemberRoleAdapter.toJson(writer, value.roles)
    writer.name("workspaceId")
    nullableLongAdapter.toJson(writer, value.workspaceId)
    writer.name("organizationalUnitId")
    nullableLongAdapter.toJson(writer, value.organizationalUnitId)
    writer.name("organizationalNodeId")
    nullableLongAdapter.toJson(writer, value.organizationalNodeId)
    writer.name("organizationalNodeName")
    nullableStringAdapter.toJson(writer, value.organizationalNodeName)
    writer.name("organizationalJobId")
    nullableLongAdapter.toJson(writer, value.organizationalJobId)
    writer.name("organizationalJobName")
    nullableStringAdapter.toJson(writer, value.organizationalJobName)
    writer.name("organizationUnitType")
    nullableIntAdapter.toJson(writer, value.organizationUnitType)
    writer.name("isAllowed")
    nullableIntAdapter.toJson(writer, value.isAllowed)
    writer.name("joinAt")
    nullableStringAdapter.toJson(writer, value.joinAt)
    writer.name("leaveAt")
    nullableStringAdapter.toJson(writer, value.leaveAt)
    writer.name("createAt")
    nullableStringAdapter.toJson(writer, value.createAt)
    writer.name("isVerify")
    nullableBooleanAdapter.toJson(writer, value.isVerify)
    writer.name("postName")
    nullableStringAdapter.toJson(writer, value.postName)
    writer.name("postId")
    nullableLongAdapter.toJson(writer, value.postId)
    writer.name("masterJob")
    nullableMemberJobAdapter.toJson(writer, value.masterJob)
    writer.name("idNativePlace")
    nullableStringAdapter.toJson(writer, value.idNativePlace)
    writer.name("nationality")
    nullableStringAdapter.toJson(writer, value.nationality)
    writer.name("education")
    nullableStringAdapter.toJson(writer, value.education)
    writer.endObject()
  }
}
