package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util

/**
 * Built for one concrete type argument of T. Only data depends on it.
 */
class SmartRobotApiResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>,
) : JsonAdapter<SmartRobotApiResponse<T>>() {
    init {
        // types carries the type argument for T, so anything other than exactly one cannot be
        // mapped.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: JsonReader.Options = JsonReader.Options.of("code", "msg", "data")

    /**
     * code is declared Any?, so Moshi's generic adapter picks its form from the JSON: a number
     * becomes a Double and an object becomes a Map.
     */
    private val anyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "code")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "message")

    private val dataAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<SmartRobotApiResponse<T>>? = null

    override fun fromJson(reader: JsonReader): SmartRobotApiResponse<T> {
        var code: Any? = null
        var message: String? = null
        var data: T? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = anyAdapter.fromJson(reader)
                    mask = mask and 0x0001.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0x0002.inv()
                }
                2 -> {
                    data = dataAdapter.fromJson(reader)
                    mask = mask and 0x0004.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 means bits 0-2 (code, msg, data) are all cleared, so every key was present.
        val result: SmartRobotApiResponse<T> = if (mask == 0xFFFFFFF8.toInt()) {
            // All non-null args bound
            SmartRobotApiResponse(
                code = code,
                message = message,
                data = data
            )
        } else {
            // Reflection fallback for defaulted args
            var localConstructorRef: Constructor<SmartRobotApiResponse<T>>? = this.constructorRef
            if (localConstructorRef == null) {
                // T erases to Any, hence Any for data in this lookup. The raw class literal needs
                // the unchecked cast.
                @Suppress("UNCHECKED_CAST")
                localConstructorRef = SmartRobotApiResponse::class.java.getDeclaredConstructor(Any::class.java,
                    String::class.java, Any::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<SmartRobotApiResponse<T>>
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(
                code,
                message,
                data,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: SmartRobotApiResponse<T>?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        anyAdapter.toJson(writer, value.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value.message)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 43 = 21 for "GeneratedJsonAdapter(" + 21 for "SmartRobotApiResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SmartRobotApiResponse").append(')')
    }
}
