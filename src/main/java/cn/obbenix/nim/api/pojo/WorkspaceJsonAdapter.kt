/*
 * Converts Workspace objects to and from JSON objects with the keys workspaceId, workspaceType,
 * workspaceName and organizationalUnitName. workspaceType is the one required value: a JSON null
 * or a missing key makes fromJson throw an error naming that property. Absent nullable keys are
 * simply passed to the constructor as null. toJson writes all four keys in a fixed order.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtils

public class WorkspaceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Workspace>() {
    /**
     * selectName returns indices 0 to 3 in this order, which the branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("workspaceId", "workspaceType",
        "workspaceName", "organizationalUnitName")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "workspaceId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "workspaceType")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "workspaceName")

    /**
     * Capacity 31 equals 21 prefix characters plus 9 for the class name plus one parenthesis.
     */
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Workspace").append(')')
    }

    public override fun fromJson(reader: JsonReader): Workspace {
        var workspaceId: Long? = null
        var workspaceType: Int? = null
        var workspaceName: String? = null
        var organizationalUnitName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An absent nullable key leaves its variable null, and that null is passed
                // explicitly rather than relying on any constructor default.
                0 -> workspaceId = nullableLongAdapter.fromJson(reader)
                1 -> {
                    workspaceType = intAdapter.fromJson(reader)
                    // A null result here becomes an unexpected-null error that names the property,
                    // so explicit JSON null is rejected.
                    if (workspaceType == null) {
                        throw AdapterUtils.unexpectedNull("workspaceType", "workspaceType", reader)
                    }
                }
                2 -> workspaceName = nullableStringAdapter.fromJson(reader)
                3 -> organizationalUnitName = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Runs after the whole object is read, so a missing workspaceType fails only once all
        // other keys have been consumed.
        val typedworkspaceType = workspaceType ?:
                throw AdapterUtils.missingProperty("workspaceType", "workspaceType", reader)
        return Workspace(workspaceId = workspaceId, workspaceType = typedworkspaceType,
            workspaceName = workspaceName, organizationalUnitName = organizationalUnitName)
    }

    public override fun toJson(writer: JsonWriter, value_: Workspace?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The required workspaceType is always written as a number, and the three nullable values
        // are subject to the writer's null handling.
        writer.beginObject()
        writer.name("workspaceId")
        nullableLongAdapter.toJson(writer, value_.workspaceId)
        writer.name("workspaceType")
        intAdapter.toJson(writer, value_.workspaceType)
        writer.name("workspaceName")
        nullableStringAdapter.toJson(writer, value_.workspaceName)
        writer.name("organizationalUnitName")
        nullableStringAdapter.toJson(writer, value_.organizationalUnitName)
        writer.endObject()
    }
}
