/*
 * Converts ProOrgStruct objects to and from JSON objects through Moshi, covering 32 named
 * properties. Delegate adapters, one per value type, are resolved once from the Moshi instance and
 * do the actual reading and writing of each value, including nested ProOrgStruct lists. While
 * reading, a bitmask records which keys appeared. When every key was present the plain constructor
 * is called; otherwise a reflectively found constructor receives the mask, so absent properties
 * take their declared defaults. Writing emits all 32 names in one fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Uses the Moshi instance only at construction, to resolve delegates. After that the only state
 * kept between calls is the cached constructor.
 */
class ProOrgStructJsonAdapter(moshi: Moshi) : JsonAdapter<ProOrgStruct>() {
    /**
     * The position of each key here is the index selectName returns. That index also fixes the bit
     * cleared in mask0 and the argument position in both constructor calls. Adding, removing or
     * reordering a name must be mirrored in the when branches, the mask values and both argument
     * lists.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workspaceId",
            "ouId", "cooperationId", "nodeId", "name", "nodeType", "userCount", "cooperationCards",
            "label", "nodeTypeDesc", "otherInfo", "editTable", "batchDelete", "addPersonAuthorized",
            "userCards", "personId", "identityId", "identityType", "teamId", "realName", "avatar",
            "phone", "jobId", "jobName", "displayTitles", "privacyType", "sex", "sexType",
            "skillType", "organizationalPaths", "job", "topNodeId")

    /**
     * One delegate serves every property of its value type; the trailing name only labels the
     * first property that uses it. The boxed Long class is requested so that JSON null can be
     * carried.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "workspaceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "nodeType")

    /**
     * Shared by cooperationCards and userCards. Each element is handled by whatever adapter Moshi
     * resolves for ProOrgStruct, so nested trees are read and written element by element.
     */
    private val nullableListOfProOrgStructAdapter: JsonAdapter<List<ProOrgStruct>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ProOrgStruct::class.java),
            emptySet(), "cooperationCards")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "editTable")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "displayTitles")

    /**
     * Serves only organizationalPaths; its elements go through the adapter Moshi resolves for
     * OrganizationalPath.
     */
    private val nullableListOfOrganizationalPathAdapter: JsonAdapter<List<OrganizationalPath>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            OrganizationalPath::class.java), emptySet(), "organizationalPaths")

    @Volatile
    private var constructorRef: Constructor<ProOrgStruct>? = null

    /**
     * Capacity 34 equals the length of the produced text: 21 for the prefix, 12 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ProOrgStruct").append(')') }

    /**
     * Reads exactly one JSON object; beginObject throws if the next token is not an object. An
     * absent key and a key given as JSON null both leave the local null. Only a present key clears
     * its bit, and that bit decides whether the declared default or the explicit null reaches the
     * object.
     */
    override fun fromJson(reader: JsonReader): ProOrgStruct {
        // -1 has all 32 bits set, one per property. Bit i is cleared when key i is read, so any
        // bit still set marks an absent key.
        var mask0 = -1
        reader.beginObject()
        var workspaceId: Long? = null
        var ouId: Long? = null
        var cooperationId: Long? = null
        var nodeId: Long? = null
        var name: String? = null
        var nodeType: Int? = null
        var userCount: Int? = null
        var cooperationCards: List<ProOrgStruct>? = null
        var label: String? = null
        var nodeTypeDesc: String? = null
        var otherInfo: String? = null
        var editTable: Boolean? = null
        var batchDelete: Boolean? = null
        var addPersonAuthorized: Boolean? = null
        var userCards: List<ProOrgStruct>? = null
        var personId: Long? = null
        var identityId: Long? = null
        var identityType: Int? = null
        var teamId: Long? = null
        var realName: String? = null
        var avatar: String? = null
        var phone: String? = null
        var jobId: Long? = null
        var jobName: String? = null
        var displayTitles: List<String>? = null
        var privacyType: String? = null
        var sex: Int? = null
        var sexType: String? = null
        var skillType: String? = null
        var organizationalPaths: List<OrganizationalPath>? = null
        var job: String? = null
        var topNodeId: Long? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name outside the 32.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both the unknown name and its whole value, nested or not, are consumed, so
                    // the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    workspaceId = this.nullableLongAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // overrides the default. A repeated key overwrites the earlier value and
                    // clears an already-cleared bit, which changes nothing.
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    ouId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    cooperationId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    nodeId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (8).inv()
                }
                4 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    nodeType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (32).inv()
                }
                6 -> {
                    userCount = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (64).inv()
                }
                7 -> {
                    cooperationCards = this.nullableListOfProOrgStructAdapter.fromJson(reader)
                    mask0 = mask0 and (128).inv()
                }
                8 -> {
                    label = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (256).inv()
                }
                9 -> {
                    nodeTypeDesc = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512).inv()
                }
                10 -> {
                    otherInfo = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1024).inv()
                }
                11 -> {
                    editTable = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (2048).inv()
                }
                12 -> {
                    batchDelete = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (4096).inv()
                }
                13 -> {
                    addPersonAuthorized = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (8192).inv()
                }
                14 -> {
                    userCards = this.nullableListOfProOrgStructAdapter.fromJson(reader)
                    mask0 = mask0 and (16384).inv()
                }
                15 -> {
                    personId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (32768).inv()
                }
                16 -> {
                    identityId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (65536).inv()
                }
                17 -> {
                    identityType = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (131072).inv()
                }
                18 -> {
                    teamId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (262144).inv()
                }
                19 -> {
                    realName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (524288).inv()
                }
                20 -> {
                    avatar = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1048576).inv()
                }
                21 -> {
                    phone = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2097152).inv()
                }
                22 -> {
                    jobId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (4194304).inv()
                }
                23 -> {
                    jobName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8388608).inv()
                }
                24 -> {
                    displayTitles = this.nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16777216).inv()
                }
                25 -> {
                    privacyType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (33554432).inv()
                }
                26 -> {
                    sex = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (67108864).inv()
                }
                27 -> {
                    sexType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (134217728).inv()
                }
                28 -> {
                    skillType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (268435456).inv()
                }
                29 -> {
                    organizationalPaths =
                            this.nullableListOfOrganizationalPathAdapter.fromJson(reader)
                    mask0 = mask0 and (536870912).inv()
                }
                30 -> {
                    job = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1073741824).inv()
                }
                31 -> {
                    topNodeId = this.nullableLongAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, which Int.MIN_VALUE represents. Clearing it is what
                    // lets the mask reach exactly 0.
                    mask0 = mask0 and (Int.MIN_VALUE).inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for any
        // enclosing adapter, such as the list adapter reading cooperationCards.
        reader.endObject()
        // mask0 is 0 only when all 32 keys appeared, so every argument is known and the primary
        // constructor is called directly. For example, an object lacking only "name" ends with
        // mask0 = 16 (bit 4) and takes the reflective branch.
        @Suppress("UNCHECKED_CAST")
        if (mask0 == 0) {
            return ProOrgStruct(workspaceId, ouId, cooperationId, nodeId, name, nodeType, userCount,
            cooperationCards, label, nodeTypeDesc, otherInfo, editTable, batchDelete,
            addPersonAuthorized, userCards, personId, identityId, identityType, teamId, realName,
            avatar, phone, jobId, jobName, displayTitles, privacyType, sex, sexType, skillType,
            organizationalPaths, job, topNodeId)
        } else {
            // Reads the volatile field once into a local, so the null check and the later use see
            // the same reference.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // Looks up the Kotlin default-arguments constructor: the 32 parameter types in
                // declaration order, then an int mask and a DefaultConstructorMarker. These types
                // must match ProOrgStruct's constructor exactly, or getDeclaredConstructor throws
                // NoSuchMethodException.
                localConstructor = ProOrgStruct::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType, Long::class.javaObjectType,
                        Long::class.javaObjectType, Long::class.javaObjectType,
                        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                        List::class.java, String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                        List::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                        Int::class.javaObjectType, Long::class.javaObjectType,
                        String::class.java, String::class.java, String::class.java,
                        Long::class.javaObjectType, String::class.java, List::class.java,
                        String::class.java, Int::class.javaObjectType, String::class.java,
                        String::class.java, List::class.java, String::class.java,
                        Long::class.javaObjectType, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            // Passes mask0 so that each parameter whose bit is still set gets its declared default
            // instead of the null collected here. The trailing null fills the marker parameter.
            return localConstructor!!.newInstance(workspaceId, ouId, cooperationId, nodeId, name,
                    nodeType, userCount, cooperationCards, label, nodeTypeDesc, otherInfo, editTable,
                    batchDelete, addPersonAuthorized, userCards, personId, identityId, identityType,
                    teamId, realName, avatar, phone, jobId, jobName, displayTitles, privacyType, sex,
                    sexType, skillType, organizationalPaths, job, topNodeId, mask0, null)
            }
    }

    /**
     * A null value throws instead of writing JSON null; wrapping this adapter with nullSafe
     * handles null before this point is reached. Each name is written before its value, through
     * the same delegates used for reading, so the written keys match options. Whether null-valued
     * entries appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ProOrgStruct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("workspaceId")
        this.nullableLongAdapter.toJson(writer, value.workspaceId)
        writer.name("ouId")
        this.nullableLongAdapter.toJson(writer, value.ouId)
        writer.name("cooperationId")
        this.nullableLongAdapter.toJson(writer, value.cooperationId)
        writer.name("nodeId")
        this.nullableLongAdapter.toJson(writer, value.nodeId)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("nodeType")
        this.nullableIntAdapter.toJson(writer, value.nodeType)
        writer.name("userCount")
        this.nullableIntAdapter.toJson(writer, value.userCount)
        writer.name("cooperationCards")
        this.nullableListOfProOrgStructAdapter.toJson(writer, value.cooperationCards)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value.label)
        writer.name("nodeTypeDesc")
        this.nullableStringAdapter.toJson(writer, value.nodeTypeDesc)
        writer.name("otherInfo")
        this.nullableStringAdapter.toJson(writer, value.otherInfo)
        writer.name("editTable")
        this.nullableBooleanAdapter.toJson(writer, value.editTable)
        writer.name("batchDelete")
        this.nullableBooleanAdapter.toJson(writer, value.batchDelete)
        writer.name("addPersonAuthorized")
        this.nullableBooleanAdapter.toJson(writer, value.addPersonAuthorized)
        writer.name("userCards")
        this.nullableListOfProOrgStructAdapter.toJson(writer, value.userCards)
        writer.name("personId")
        this.nullableLongAdapter.toJson(writer, value.personId)
        writer.name("identityId")
        this.nullableLongAdapter.toJson(writer, value.identityId)
        writer.name("identityType")
        this.nullableIntAdapter.toJson(writer, value.identityType)
        writer.name("teamId")
        this.nullableLongAdapter.toJson(writer, value.teamId)
        writer.name("realName")
        this.nullableStringAdapter.toJson(writer, value.realName)
        writer.name("avatar")
        this.nullableStringAdapter.toJson(writer, value.avatar)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value.phone)
        writer.name("jobId")
        this.nullableLongAdapter.toJson(writer, value.jobId)
        writer.name("jobName")
        this.nullableStringAdapter.toJson(writer, value.jobName)
        writer.name("displayTitles")
        this.nullableListOfStringAdapter.toJson(writer, value.displayTitles)
        writer.name("privacyType")
        this.nullableStringAdapter.toJson(writer, value.privacyType)
        writer.name("sex")
        this.nullableIntAdapter.toJson(writer, value.sex)
        writer.name("sexType")
        this.nullableStringAdapter.toJson(writer, value.sexType)
        writer.name("skillType")
        this.nullableStringAdapter.toJson(writer, value.skillType)
        writer.name("organizationalPaths")
        this.nullableListOfOrganizationalPathAdapter.toJson(writer, value.organizationalPaths)
        writer.name("job")
        this.nullableStringAdapter.toJson(writer, value.job)
        writer.name("topNodeId")
        this.nullableLongAdapter.toJson(writer, value.topNodeId)
        writer.endObject()
    }
}
