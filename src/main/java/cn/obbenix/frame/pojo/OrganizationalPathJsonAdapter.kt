/*
 * Converts OrganizationalPath to and from a JSON object whose only key is nodeName. fromJson skips
 * other keys and rejects an explicit null at once. It reports a missing nodeName only after the
 * whole object is read. toJson writes the single key and refuses a null object.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OrganizationalPathJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationalPath>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nodeName")

    /**
     * Non-null String adapter, since nodeName may be neither null nor absent.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nodeName")

    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(").append("OrganizationalPath").append(')')
    }

    override fun fromJson(reader: JsonReader): OrganizationalPath {
        var nodeName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip unknown properties
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value; a JSON null throws immediately with
                // the reader's path.
                0 -> nodeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeName",
                    "nodeName", reader)
            }
        }
        reader.endObject()
        // Checked after endObject, so a missing key is reported only once the object has been
        // fully consumed.
        return OrganizationalPath(
          nodeName = nodeName ?: throw Util.missingProperty("nodeName", "nodeName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrganizationalPath?) {
        // Callers needing null support wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nodeName")
        stringAdapter.toJson(writer, value_.nodeName)
        writer.endObject()
    }
}
