/*
 * Converts WorkerProject to and from JSON objects with Moshi. Three nested adapters are shared
 * across fields: one for Strings, one for the Long entId and one for the Ints. fromJson maps each
 * key to its index in options and fills a local variable, then calls the primary constructor.
 * toJson writes all eight keys in a fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WorkerProjectJsonAdapter(moshi: Moshi) : JsonAdapter<WorkerProject>() {
    /**
     * The order here sets the indices 0 to 7 used in fromJson. Reordering one without the other
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "entId", "entName", "logo", "name", "isCurrent", "persons", "allowedType")

    /**
     * The one String adapter also serves entName, logo and name, despite the "id" label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "entId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "isCurrent")

    override fun fromJson(reader: JsonReader): WorkerProject {
        reader.beginObject()
        var id: String? = null
        var entId: Long? = null
        var entName: String? = null
        var logo: String? = null
        var name: String? = null
        var isCurrent: Int? = null
        var persons: Int? = null
        var allowedType: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> entId = nullableLongAdapter.fromJson(reader)
                2 -> entName = nullableStringAdapter.fromJson(reader)
                3 -> logo = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> isCurrent = nullableIntAdapter.fromJson(reader)
                6 -> persons = nullableIntAdapter.fromJson(reader)
                7 -> allowedType = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Drops an unrecognised key and its whole value, nested objects included, so
                    // extra keys do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON stay null. If a key repeats, the later value overwrites the
        // earlier one.
        return WorkerProject(
                id = id,
                entId = entId,
                entName = entName,
                logo = logo,
                name = name,
                isCurrent = isCurrent,
                persons = persons,
                allowedType = allowedType
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkerProject?) {
        if (value_ == null) {
            // A null value is rejected rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("entId")
        nullableLongAdapter.toJson(writer, value_.entId)
        writer.name("entName")
        nullableStringAdapter.toJson(writer, value_.entName)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value_.logo)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("isCurrent")
        nullableIntAdapter.toJson(writer, value_.isCurrent)
        writer.name("persons")
        nullableIntAdapter.toJson(writer, value_.persons)
        writer.name("allowedType")
        nullableIntAdapter.toJson(writer, value_.allowedType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 is exact: 21 characters for "GeneratedJsonAdapter(", 13 for "WorkerProject"
        // and 1 for ")".
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("WorkerProject").append(')').toString()
    }
}
