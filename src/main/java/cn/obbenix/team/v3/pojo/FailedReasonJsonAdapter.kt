/*
 * Converts between JSON objects and FailedReason for Moshi, where type is a required Int and msg,
 * title and url are optional strings. fromJson tracks the optional keys in a bitmask and checks
 * type separately. It builds through the primary constructor when all three optional keys
 * appeared, and otherwise through a cached reflective constructor that takes the mask. A missing
 * or null type raises an error on either path.
 */
package cn.obbenix.team.v3.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class FailedReasonJsonAdapter(moshi: Moshi) : JsonAdapter<FailedReason>() {

    /**
     * The indices 0..3 returned by selectName drive the when branches, and bit N of the mask
     * belongs to index N.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "msg", "title", "url")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "msg"
    )

    @Volatile
    private var constructorRef: Constructor<FailedReason>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FailedReason").append(')') }

    override fun fromJson(reader: JsonReader): FailedReason {
        // Boxed so that a missing key can be told apart from any parsed number.
        var type: Int? = null
        var msg: String? = null
        var title: String? = null
        var url: String? = null
        // Bit 0 is never cleared because type is checked by its own null test, so a full set of
        // optional keys yields 0xfffffff1, not 0xfffffff0.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for type is rejected here, while still inside the
                    // loop.
                    val _tmpValue: Int? = this.intAdapter.fromJson(reader)
                    if (_tmpValue == null) {
                        throw Util.unexpectedNull(
                            "type", "type",
                            reader
                        )
                    }
                    type = _tmpValue
                }
                1 -> {
                    msg = this.nullableStringAdapter.fromJson(reader)
                    // Clearing the bit even on a JSON null means a present null overrides the
                    // default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    url = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Reached only when msg, title and url all appeared: -1 with bits 1, 2 and 3 cleared.
        if (mask == 0xfffffff1.toInt()) {

            if (type == null) {
                throw Util.missingProperty("type",
                    "type", reader)
            } else {
                return FailedReason(
                    type = type,
                    msg = msg,
                    title = title,
                    url = url
                )
            }
        }
        // Some optional properties were absent; use the synthetic defaults constructor.
        val localConstructor: Constructor<FailedReason>? = this.constructorRef
        val finalConstructor: Constructor<FailedReason>
        if (localConstructor == null) {
            finalConstructor =
                FailedReason::class
                    .java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType, String::class.java,
                        String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
            this.constructorRef = finalConstructor
        } else {
            finalConstructor = localConstructor
        }
        // The type check comes after the constructor lookup, so an object without type still fills
        // the cache before failing.
        val _result: FailedReason = if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        } else {
            // Example: with only type and msg present, bits 2 and 3 stay set (mask 0xfffffffd), so
            // title and url take their defaults; the final null fills the marker parameter.
            finalConstructor.newInstance(
                type, msg, title,
                url, mask, null
            )
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value_: FailedReason?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("type")
        // type is always written, while the three strings follow the writer's null policy.
        this.intAdapter.toJson(writer, value_.type)
        writer.name("msg")
        this.nullableStringAdapter.toJson(writer, value_.msg)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
