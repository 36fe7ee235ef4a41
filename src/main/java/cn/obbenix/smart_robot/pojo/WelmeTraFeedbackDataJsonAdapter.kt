package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class WelmeTraFeedbackDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WelmeTraFeedbackData>() {
    /**
     * Only "status" is recognised, and any other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    @Volatile
    private var constructorRef: Constructor<WelmeTraFeedbackData>? = null

    override fun fromJson(reader: JsonReader): WelmeTraFeedbackData {
        var status: String? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    mask = mask and 0x0001.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE means bit 0 is cleared, so status was present. When status is missing, the
        // defaults constructor supplies its default of null instead.
        val result: WelmeTraFeedbackData = if (mask == 0xFFFFFFFE.toInt()) {
            // All non-null args bound
            WelmeTraFeedbackData(
                status = status
            )
        } else {
            // Reflection fallback for defaulted args
            var localConstructorRef: Constructor<WelmeTraFeedbackData>? = this.constructorRef
            // Looked up once and cached. A race may look it up twice, with the same result.
            if (localConstructorRef == null) {
                localConstructorRef = WelmeTraFeedbackData::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            localConstructorRef.newInstance(
                status,
                mask,
                /* DefaultConstructorMarker */ null,
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: WelmeTraFeedbackData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "WelmeTraFeedbackData" + 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WelmeTraFeedbackData").append(')')
    }
}
