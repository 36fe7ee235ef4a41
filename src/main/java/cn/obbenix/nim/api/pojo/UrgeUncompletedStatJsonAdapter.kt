/*
 * Converts UrgeUncompletedStat objects to and from JSON objects with the keys activeCount and
 * latestUrgeAt, using nullable Int and Long adapters from Moshi. fromJson tracks the keys it saw
 * in a bitmask. When both keys are present it calls the constructor directly; otherwise it goes
 * through a cached reflective defaults constructor. toJson writes both keys in the same order.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as AdapterUtils

public class UrgeUncompletedStatJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrgeUncompletedStat>() {
    /**
     * Indices 0 and 1 returned by selectName must stay aligned with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activeCount", "latestUrgeAt")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "activeCount")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "latestUrgeAt")

    /**
     * Set lazily by fromJson; racing first calls may each look it up, and each stores the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UrgeUncompletedStat>? = null

    /**
     * Capacity 41 matches the result: 21 prefix characters, 19 for the class name and one
     * parenthesis.
     */
    public override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("UrgeUncompletedStat").append(')')
    }

    public override fun fromJson(reader: JsonReader): UrgeUncompletedStat {
        var activeCount: Int? = null
        var latestUrgeAt: Long? = null
        // Bit 0 stands for activeCount and bit 1 for latestUrgeAt; a bit is cleared once its key
        // is read, even if the value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    activeCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    latestUrgeAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // If only activeCount is present, mask0 is 0xFFFFFFFD; bit 1 stays set, so latestUrgeAt
        // takes its declared default of null.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are present, invoke the constructor directly.
            UrgeUncompletedStat(
                activeCount = activeCount,
                latestUrgeAt = latestUrgeAt)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UrgeUncompletedStat> = this.constructorRef ?:
                    UrgeUncompletedStat::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        Long::class.javaObjectType, Int::class.javaPrimitiveType,
                        AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                activeCount,
                latestUrgeAt,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UrgeUncompletedStat?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nulls are handed to the writer, which omits or writes them according to its
        // serializeNulls setting.
        writer.beginObject()
        writer.name("activeCount")
        nullableIntAdapter.toJson(writer, value_.activeCount)
        writer.name("latestUrgeAt")
        nullableLongAdapter.toJson(writer, value_.latestUrgeAt)
        writer.endObject()
    }
}
