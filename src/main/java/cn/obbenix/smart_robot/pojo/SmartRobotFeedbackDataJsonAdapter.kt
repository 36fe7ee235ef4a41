package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SmartRobotFeedbackDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmartRobotFeedbackData>() {
    /**
     * Only "status" is recognised, and any other key is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "status")

    @Volatile
    private var constructorRef: Constructor<SmartRobotFeedbackData>? = null

    override fun fromJson(reader: JsonReader): SmartRobotFeedbackData {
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
        val result: SmartRobotFeedbackData = if (mask == 0xFFFFFFFE.toInt()) {
            // All non-null args bound
            SmartRobotFeedbackData(
                status = status
            )
        } else {
            // Reflection fallback for defaulted args
            var localConstructorRef: Constructor<SmartRobotFeedbackData>? = this.constructorRef
            // Looked up once and cached. A race may look it up twice, with the same result.
            if (localConstructorRef == null) {
                localConstructorRef = SmartRobotFeedbackData::class.java.getDeclaredConstructor(String::class.java,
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

    override fun toJson(writer: JsonWriter, value: SmartRobotFeedbackData?) {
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
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for "SmartRobotFeedbackData" + 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SmartRobotFeedbackData").append(')')
    }
}
