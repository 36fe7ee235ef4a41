/*
 * Converts UrgeSetting objects to and from JSON objects with the keys dndStartTime, dndEndTime,
 * dailyReceiveLimit and defaulted. Each value goes through a nullable String, Int or Boolean
 * adapter obtained from Moshi. fromJson records in a bitmask which keys appeared. If any key is
 * absent, it builds the object through Kotlin's defaults constructor, so the missing parameters
 * keep their declared defaults; that constructor is looked up once and then cached.
 */
package cn.obbenix.nim.api.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class UrgeSettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UrgeSetting>() {
    /**
     * Key order fixes the indices that selectName returns, so the branches in fromJson must change
     * with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dndStartTime", "dndEndTime",
        "dailyReceiveLimit", "defaulted")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "dndStartTime")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "dailyReceiveLimit")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "defaulted")

    /**
     * Filled on first use by fromJson; concurrent first calls may each look it up and store it,
     * but each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UrgeSetting>? = null

    /**
     * Capacity 33 is exactly the output length: 21 prefix characters, 11 for the class name and
     * one closing parenthesis.
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UrgeSetting").append(')')
    }

    public override fun fromJson(reader: JsonReader): UrgeSetting {
        var dndStartTime: String? = null
        var dndEndTime: String? = null
        var dailyReceiveLimit: Int? = null
        var defaulted: Boolean? = null
        // Every bit starts set, meaning "use the default"; reading a key clears its bit (bit 0
        // dndStartTime through bit 3 defaulted), and an explicit JSON null still counts as
        // present.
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
                    dndStartTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    dndEndTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    dailyReceiveLimit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    defaulted = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // Only the low four bits vary. With only dndEndTime and defaulted present, mask0 is
        // 0xFFFFFFF5, so bits 0 and 2 make the defaults constructor use defaults for dndStartTime
        // and dailyReceiveLimit.
        return if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are present, invoke the constructor directly.
            UrgeSetting(
                dndStartTime = dndStartTime,
                dndEndTime = dndEndTime,
                dailyReceiveLimit = dailyReceiveLimit,
                defaulted = defaulted)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UrgeSetting> = this.constructorRef ?:
                    UrgeSetting::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                dndStartTime,
                dndEndTime,
                dailyReceiveLimit,
                defaulted,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UrgeSetting?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written; whether a null value and its name reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("dndStartTime")
        nullableStringAdapter.toJson(writer, value_.dndStartTime)
        writer.name("dndEndTime")
        nullableStringAdapter.toJson(writer, value_.dndEndTime)
        writer.name("dailyReceiveLimit")
        nullableIntAdapter.toJson(writer, value_.dailyReceiveLimit)
        writer.name("defaulted")
        nullableBooleanAdapter.toJson(writer, value_.defaulted)
        writer.endObject()
    }
}
