/*
 * Converts AppVersion to and from a JSON object with nine fields, using Moshi. fromJson matches
 * each key to its index in options and skips unknown keys. It reads each value with an adapter
 * that is shared per type, and records in mask0 which constructor arguments were supplied. When
 * isForce was read, fromJson calls the primary constructor directly. Otherwise it looks up the
 * Kotlin default-argument constructor once, caches it and passes the mask so that the default
 * applies. toJson writes all nine fields in a fixed order.
 */
package cn.obbenix.common.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class AppVersionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppVersion>() {
    @Volatile
    private var constructorRef: Constructor<AppVersion>? = null

    /**
     * selectName returns a position in this list, and the branches in fromJson switch on that
     * position, so the order here must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "versionCode", "name", "packageCode", "size",
            "url32", "url64", "isForce", "description")

    /**
     * Shared by id and versionCode.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    /**
     * Shared by name, packageCode, url32, url64 and description.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "size")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "isForce")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("AppVersion").append(')')
    }

    override fun fromJson(reader: JsonReader): AppVersion {
        // Starts at 0 only so the local is initialized; mask0 records whether a value was actually
        // read, not this variable.
        var isForce: Int = 0
        reader.beginObject()
        // A set bit means "use the default"; only bit 7 (value 128, isForce as the eighth
        // parameter) is ever cleared.
        var mask0: Int = -1
        var id: Long? = null
        var versionCode: Long? = null
        var name: String? = null
        var packageCode: String? = null
        var size: BigDecimal? = null
        var url32: String? = null
        var url64: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            // Returns the matched option's index, or -1 for a key not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so that parsing continues with
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                }
                1 -> {
                    versionCode = nullableLongAdapter.fromJson(reader)
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    packageCode = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    size = nullableBigDecimalAdapter.fromJson(reader)
                }
                5 -> {
                    url32 = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    url64 = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    // A null isForce makes parsing fail instead of keeping 0.
                    val value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("isForce", "isForce", reader)
                    }

                    isForce = value_
                    // Clear the "use default" bit of isForce
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                else -> Unit
            }
        }
        reader.endObject()
        // -1 with bit 7 cleared is -129 (0xFFFFFF7F), so this is true exactly when isForce was
        // present.
        if (mask0 == -129) {
            return AppVersion(id, versionCode, name, packageCode, size, url32, url64, isForce,
                    description)
        }
        // Some parameters are missing: use the synthetic constructor that applies defaults
        val localConstructor: Constructor<AppVersion> = this.constructorRef ?: AppVersion::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                Long::class.javaObjectType, String::class.java, String::class.java,
                BigDecimal::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // With bit 7 still set, the constructor replaces isForce with AppVersion's declared
        // default; the trailing null fills the marker slot.
        return localConstructor.newInstance(id, versionCode, name, packageCode, size, url32,
                url64, isForce, description, mask0, null)
    }

    /**
     * Null properties are passed to the nullable adapters, so whether they appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AppVersion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("versionCode")
        nullableLongAdapter.toJson(writer, value_.versionCode)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("packageCode")
        nullableStringAdapter.toJson(writer, value_.packageCode)
        writer.name("size")
        nullableBigDecimalAdapter.toJson(writer, value_.size)
        writer.name("url32")
        nullableStringAdapter.toJson(writer, value_.url32)
        writer.name("url64")
        nullableStringAdapter.toJson(writer, value_.url64)
        writer.name("isForce")
        intAdapter.toJson(writer, value_.isForce)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
