/*
 * Reads and writes ProjectList as a JSON object with the keys workspaceId, workspaceName, ouId,
 * membersCount and jobCodes, delegating each value to an adapter taken from Moshi once when the
 * adapter is built. fromJson matches keys against options and records in a bitmask which keys
 * appeared. It then calls the primary constructor if all five were seen, and otherwise a
 * default-arguments constructor that is looked up by reflection and cached. toJson writes the five
 * keys in a fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ProjectListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectList>() {
    /**
     * selectName returns a key's index in this list, so the order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workspaceId",
            "workspaceName", "ouId", "membersCount", "jobCodes")

    /**
     * Shared by workspaceId and ouId; the name argument only labels error messages.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "workspaceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "workspaceName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "membersCount")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "jobCodes")

    /**
     * Cached reflected constructor, volatile so a value stored by one thread is visible to others;
     * a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectList>? = null

    /**
     * Capacity 33 is the exact length of GeneratedJsonAdapter(ProjectList).
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ProjectList").append(')') }

    override fun fromJson(reader: JsonReader): ProjectList {
        var workspaceId: Long? = null
        var workspaceName: String? = null
        var ouId: Long? = null
        var membersCount: Int? = null
        var jobCodes: List<String>? = null
        // Every bit starts set, and reading a key clears its bit value (workspaceId 1,
        // workspaceName 2, ouId 4, membersCount 8, jobCodes 16), so a set bit means the key was
        // absent; an explicit JSON null still clears the bit and yields null rather than the
        // default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    workspaceId = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and(1u.inv().toInt())
                }

                1 -> {
                    workspaceName = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and(2u.inv().toInt())
                }

                2 -> {
                    ouId = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and(4u.inv().toInt())
                }

                3 -> {
                    membersCount = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and(8u.inv().toInt())
                }

                4 -> {
                    jobCodes = this.nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and(16u.inv().toInt())
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value are skipped here before reading on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so every key was present.
        if (mask == -32) {
            return ProjectList(
                workspaceId = workspaceId,
                workspaceName = workspaceName,
                ouId = ouId,
                membersCount = membersCount,
                jobCodes = jobCodes
            )
        } else {
            // Kotlin's default-arguments constructor takes the values, the mask and a marker; for
            // example, with only workspaceId and ouId present the mask is -6, so workspaceName,
            // membersCount and jobCodes take ProjectList's declared defaults.
            val localConstructor: Constructor<ProjectList> = this.constructorRef ?:
                    ProjectList::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        String::class.java, Long::class.javaObjectType, Int::class.javaObjectType, List::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            return localConstructor.newInstance(
                workspaceId,
                workspaceName,
                ouId,
                membersCount,
                jobCodes,
                mask,
                null
            )
        }
    }

    /**
     * A null bean throws instead of producing JSON null, so callers must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ProjectList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("workspaceId")
        this.nullableLongAdapter.toJson(writer, value_.workspaceId)
        writer.name("workspaceName")
        this.nullableStringAdapter.toJson(writer, value_.workspaceName)
        writer.name("ouId")
        this.nullableLongAdapter.toJson(writer, value_.ouId)
        writer.name("membersCount")
        this.nullableIntAdapter.toJson(writer, value_.membersCount)
        writer.name("jobCodes")
        this.nullableListOfStringAdapter.toJson(writer, value_.jobCodes)
        writer.endObject()
    }
}
