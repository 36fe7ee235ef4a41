/*
 * Converts OrganizationalNode to and from a six-key JSON object, using adapters taken from the
 * given Moshi instance. fromJson collects values in locals and tracks in a bit mask which
 * properties with defaults appeared. If all of them appeared, it calls the constructor directly.
 * Otherwise it looks up Kotlin's synthetic defaults constructor once, caches it and passes the
 * mask so that absent properties get their defaults.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class OrganizationalNodeJsonAdapter(moshi: Moshi) : JsonAdapter<OrganizationalNode>() {
    /**
     * selectName returns a name's index in this list, so the order must match the when branches in
     * fromJson; unlisted names give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nodeId", "nodeType", "nodeName", "nodeUserCount", "nodeIcon", "nodeTypeAlias")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "nodeId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "nodeType")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nodeName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "nodeTypeAlias")

    @Volatile
    private var constructorRef: Constructor<OrganizationalNode>? = null
    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(").append("OrganizationalNode").append(')')
    }

    override fun fromJson(reader: JsonReader): OrganizationalNode {
        // All bits start set; bits 1, 3, 4 and 5 are cleared when nodeType, nodeUserCount,
        // nodeIcon or nodeTypeAlias is read, matching those parameters' constructor positions.
        var mask: Int = -1
        var nodeId: Long? = null
        var nodeType: Int? = 0
        var nodeName: String? = null
        var nodeUserCount: Int? = 0
        var nodeIcon: String? = null
        var nodeTypeAlias: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skip unknown properties
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> nodeId = nullableLongAdapter.fromJson(reader)
                1 -> {
                    // An explicit null is rejected with an error naming the property and reader
                    // path instead of being stored.
                    nodeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeType", "nodeType", reader)
                    mask = mask and 0b10.inv()
                }
                2 -> nodeName = nullableStringAdapter.fromJson(reader)
                3 -> {
                    nodeUserCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nodeUserCount", "nodeUserCount", reader)
                    mask = mask and 0b1000.inv()
                }
                4 -> {
                    nodeIcon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b10000.inv()
                }
                5 -> {
                    nodeTypeAlias = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0b100000.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 1, 3, 4 and 5 from -1 subtracts 2+8+16+32 = 58, giving -59, so this holds
        // only when all four were read; if only nodeType is present the mask is -3 and the
        // reflective path runs.
        return if (mask == -59) {
            OrganizationalNode(
                nodeId = nodeId,
                nodeType = nodeType!!,
                nodeName = nodeName,
                nodeUserCount = nodeUserCount!!,
                nodeIcon = nodeIcon,
                nodeTypeAlias = nodeTypeAlias
            )
        } else {
            // The types list the six properties, then an int for the mask and the marker type that
            // picks out the synthetic constructor.
            val localConstructor: Constructor<OrganizationalNode> = this.constructorRef ?: OrganizationalNode::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructor.newInstance(
                nodeId,
                nodeType,
                nodeName,
                nodeUserCount,
                nodeIcon,
                nodeTypeAlias,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrganizationalNode?) {
        // Nullable values need this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nodeId")
        nullableLongAdapter.toJson(writer, value_.nodeId)
        writer.name("nodeType")
        intAdapter.toJson(writer, value_.nodeType)
        writer.name("nodeName")
        nullableStringAdapter.toJson(writer, value_.nodeName)
        writer.name("nodeUserCount")
        intAdapter.toJson(writer, value_.nodeUserCount)
        writer.name("nodeIcon")
        nullableStringAdapter.toJson(writer, value_.nodeIcon)
        writer.name("nodeTypeAlias")
        nullableIntAdapter.toJson(writer, value_.nodeTypeAlias)
        writer.endObject()
    }
}
