/*
 * Converts ContactsData to and from JSON for Moshi using only workspaceId, workspaceType,
 * workspaceMembersCount and participateDept. fromJson matches keys through options and records in
 * a bitmask which of the four keys it saw. It then uses the primary constructor if all four were
 * present, or otherwise the default-argument constructor, which it looks up by reflection once and
 * caches in constructorRef. toJson writes the same four keys in a fixed order. Every other field
 * ends up at its declared default.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("unused")
class ContactsDataJsonAdapter(moshi: Moshi) : JsonAdapter<ContactsData>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workspaceId",
            "workspaceType",
            "workspaceMembersCount",
            "participateDept")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
            emptySet(), "workspaceId")

    /**
     * Shared by workspaceType and workspaceMembersCount.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "workspaceType")

    private val nullableListOfDeptDataAdapter: JsonAdapter<List<DeptData>?> = moshi.adapter<List<DeptData>?>(Types.newParameterizedType(List::class.java, DeptData::class.java),
            emptySet(), "participateDept")

    /**
     * Filled on first use; if two threads race, both look up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ContactsData>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ContactsData)"
    override fun fromJson(reader: JsonReader): ContactsData {
        var workspaceId: Long? = null
        var workspaceType: Int? = null
        var workspaceMembersCount: Int? = null
        var participateDept: List<DeptData>? = null
        // Starts with all 32 bits set; reading key i clears bit i, so any bit still set marks a
        // parameter left to its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    workspaceId = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1.inv() )
                }

                1 -> {
                    workspaceType = nullableIntAdapter.fromJson(reader)
                    mask = mask and (2.inv() )
                }

                2 -> {
                    workspaceMembersCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (4.inv() )
                }

                3 -> {
                    participateDept = nullableListOfDeptDataAdapter.fromJson(reader)
                    mask = mask and (8.inv() )
                }

                -1 -> {
                    // Keys not in options, including the names of ignored fields, are dropped
                    // together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -16 means bits 0 to 3 are cleared, so all four keys were present; JSON with only
        // workspaceId gives mask -2 and takes the else branch.
        if (mask == -16) {
            return ContactsData(
                    workspaceId = workspaceId,
                    workspaceType = workspaceType,
                    workspaceMembersCount = workspaceMembersCount,
                    participateDept = participateDept)
        } else {
            // The parameter list is the 13 declared types followed by the Int mask and the marker;
            // level is a non-null Int, which is why it uses javaPrimitiveType.
            val localConstructor: Constructor<ContactsData> = this.constructorRef ?:
            ContactsData::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    ContactsData.ItemType::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // The nulls and 0 passed for the ignored fields are discarded because their mask bits
            // stay set, so itemType becomes NAME and level becomes 0; missing JSON keys likewise
            // get their null defaults.
            return localConstructor.newInstance(workspaceId,
                    workspaceType,
                    workspaceMembersCount,
                    participateDept,
                    null,
                    null,
                    null,
                    0,
                    null,
                    null,
                    null,
                    null,
                    null,
                    mask,
                    null)
        }
    }

    /**
     * A null argument throws rather than writing JSON null; whether null field values appear in
     * the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ContactsData?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workspaceId")
        nullableLongAdapter.toJson(writer, value_.workspaceId)
        writer.name("workspaceType")
        nullableIntAdapter.toJson(writer, value_.workspaceType)
        writer.name("workspaceMembersCount")
        nullableIntAdapter.toJson(writer, value_.workspaceMembersCount)
        writer.name("participateDept")
        nullableListOfDeptDataAdapter.toJson(writer, value_.participateDept)
        writer.endObject()
    }
}
