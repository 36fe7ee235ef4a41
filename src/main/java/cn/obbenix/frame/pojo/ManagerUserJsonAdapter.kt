/*
 * Converts ManagerUser to and from a JSON object with nine optional keys. Each value goes through
 * one of three nullable Moshi adapters, which are obtained once from the supplied Moshi instance.
 * fromJson matches each key against a fixed option table and records in a bitmask which keys
 * appeared. It then calls the primary constructor when every key was present, or a reflective
 * constructor that lets absent properties take their defaults. toJson writes all nine keys in a
 * fixed order, and the reflective constructor is looked up on first need and cached in a shared
 * field.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ManagerUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManagerUser>() {
    /**
     * The order here fixes the indexes selectName returns, so it must stay aligned with the when
     * branches in fromJson and their bits: index n clears bit 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("organizationalNodeId",
            "organizationalNodeName", "identityId", "identityType", "realName", "phone", "encodePhone",
            "jobId", "jobName")

    /**
     * One adapter serves both organizationalNodeId and identityId, just as the string adapter
     * below serves all six String properties.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "organizationalNodeId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "organizationalNodeName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "identityType")

    /**
     * Volatile so that a constructor cached by one thread is visible to others; concurrent first
     * calls may each look it up, and the later write simply replaces the earlier one.
     */
    @Volatile
    private var constructorRef: Constructor<ManagerUser>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ManagerUser").append(')')
    }

    override fun fromJson(reader: JsonReader): ManagerUser {
        var organizationalNodeId: Long? = null
        var organizationalNodeName: String? = null
        var identityId: Long? = null
        var identityType: Int? = null
        var realName: String? = null
        var phone: String? = null
        var encodePhone: String? = null
        var jobId: String? = null
        var jobName: String? = null
        // Starts with all 32 bits set, and each key read clears its own bit, so a clear bit means
        // the key appeared in the JSON, even with a null value. Example: an object holding only
        // realName and phone clears 0x10 and 0x20, leaving 0xffffffcf.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one, and clearing
                    // the bit again changes nothing.
                    organizationalNodeId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    organizationalNodeName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    identityId = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    identityType = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    realName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x10.inv())
                }
                5 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x20.inv())
                }
                6 -> {
                    encodePhone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x40.inv())
                }
                7 -> {
                    jobId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x80.inv())
                }
                8 -> {
                    jobName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (0x100.inv())
                }
            }
        }
        reader.endObject()
        // All nine properties were present, so the primary constructor can be used directly.
        return if (mask0 == 0xfffffe00.toInt()) {
            ManagerUser(
                organizationalNodeId = organizationalNodeId,
                organizationalNodeName = organizationalNodeName,
                identityId = identityId,
                identityType = identityType,
                realName = realName,
                phone = phone,
                encodePhone = encodePhone,
                jobId = jobId,
                jobName = jobName
            )
        } else {
            // Each low-nine bit still set in the mask marks a parameter for which Kotlin's
            // default-argument constructor applies the declared default, and the trailing null
            // fills the DefaultConstructorMarker slot. With the example mask 0xffffffcf, every
            // property except realName and phone takes its default.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = constructorRef ?:
            ManagerUser::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            localConstructorRef.newInstance(
                organizationalNodeId,
                organizationalNodeName,
                identityId,
                identityType,
                realName,
                phone,
                encodePhone,
                jobId,
                jobName,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ManagerUser?) {
        // Null handling is left to a nullSafe() wrapper rather than being written as a JSON null
        // here.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option table, and null property values are
        // handed to the nullable adapters rather than skipped in this method.
        writer.beginObject()
        writer.name("organizationalNodeId")
        nullableLongAdapter.toJson(writer, value_.organizationalNodeId)
        writer.name("organizationalNodeName")
        nullableStringAdapter.toJson(writer, value_.organizationalNodeName)
        writer.name("identityId")
        nullableLongAdapter.toJson(writer, value_.identityId)
        writer.name("identityType")
        nullableIntAdapter.toJson(writer, value_.identityType)
        writer.name("realName")
        nullableStringAdapter.toJson(writer, value_.realName)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("encodePhone")
        nullableStringAdapter.toJson(writer, value_.encodePhone)
        writer.name("jobId")
        nullableStringAdapter.toJson(writer, value_.jobId)
        writer.name("jobName")
        nullableStringAdapter.toJson(writer, value_.jobName)
        writer.endObject()
    }
}
