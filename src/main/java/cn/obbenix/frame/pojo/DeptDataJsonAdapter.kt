/*
 * Converts DeptData to and from JSON objects through Moshi, handing each value to a nullable Long,
 * String or Int adapter. fromJson accepts the six known keys in any order, records which ones
 * appeared in a bit mask, and then builds the object either through the plain constructor or
 * through a reflected constructor that fills in defaults, caching that constructor. toJson names
 * each of the six properties in a fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DeptDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeptData>() {
    /**
     * The index of each name here is the selectName result matched by the when branches in
     * fromJson, so reordering these names changes which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ouId", "nodeId", "name",
            "membersCount", "mixedNodeType", "cooperationId")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "ouId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "membersCount")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; if two threads
     * race, the lookup just runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<DeptData>? = null

    override fun toString(): String {
        val sb1 = StringBuilder(30).append("GeneratedJsonAdapter(").append("DeptData").append(')')
            .toString()
        return sb1
    }

    override fun fromJson(reader: JsonReader): DeptData {
        var ouId: Long? = null
        var nodeId: Long? = null
        var name: String? = null
        var membersCount: Int? = null
        var mixedNodeType: Int? = null
        var cooperationId: Long? = null
        reader.beginObject()
        // Starts with every bit set; each key read clears its own bit, from bit 0 for ouId up to
        // bit 5 (0x20) for cooperationId. Any bit left set tells the defaults constructor to use
        // that parameter's declared default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra JSON fields
                    // never cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ouId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    nodeId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    membersCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    mixedNodeType = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    cooperationId = nullableLongAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with the low six bits cleared, meaning all six keys were present. For
        // JSON holding only nodeId and name, the mask becomes 0xfffffff9, so this check fails and
        // the defaults path runs.
        if (mask == 0xffffffc0.toInt()) {
            return DeptData(
                    ouId,
                    nodeId,
                    name,
                    membersCount,
                    mixedNodeType,
                    cooperationId
            )
        } else {
            // The parameter types mirror DeptData's six properties, followed by the int mask and
            // the marker, so any change to DeptData's constructor must be reflected here.
            val localConstructor: Constructor<DeptData> = this.constructorRef ?:
                    DeptData::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    Long::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, Long::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    ouId,
                    nodeId,
                    name,
                    membersCount,
                    mixedNodeType,
                    cooperationId,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeptData?) {
        // Null DeptData values are rejected here, so callers that need to write null must wrap the
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ouId")
        nullableLongAdapter.toJson(writer, value_.ouId)
        writer.name("nodeId")
        nullableLongAdapter.toJson(writer, value_.nodeId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("membersCount")
        nullableIntAdapter.toJson(writer, value_.membersCount)
        writer.name("mixedNodeType")
        nullableIntAdapter.toJson(writer, value_.mixedNodeType)
        writer.name("cooperationId")
        nullableLongAdapter.toJson(writer, value_.cooperationId)
        writer.endObject()
    }
}
