package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes SmartRobotRecommendNavSection. All four keys are optional and default to an
 * empty string.
 */
internal class SmartRobotRecommendNavSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<SmartRobotRecommendNavSection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "name", "icon",
        "question")

    /**
     * A single String adapter serves all four properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<SmartRobotRecommendNavSection>? = null

    override fun fromJson(reader: JsonReader): SmartRobotRecommendNavSection {
        var key: String? = null
        var name: String? = null
        var icon: String? = null
        var question: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of falling back to "", and the
                    // same rule applies to every field.
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                        reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    question = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question",
                        "question", reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 through 3 are all cleared, so every key was present and each
        // local was set to a non-null value, which makes the casts hold.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            return SmartRobotRecommendNavSection(
                key = key as String,
                name = name as String,
                icon = icon as String,
                question = question as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SmartRobotRecommendNavSection::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is cached after the first lookup, and @Volatile makes the
                    // cached value visible to other threads.
                    this.constructorRef = it
                }
            // A missing key leaves its local null and its bit set, so the constructor substitutes
            // "". For example, with only "key" present the mask is 0xfffffffe and name, icon and
            // question become "".
            return localConstructor.newInstance(
                key,
                name,
                icon,
                question,
                mask0, // 4
                null // 5
            )
        }
    }

    /**
     * A null value throws, and each property is always written under its JSON name.
     */
    override fun toJson(writer: JsonWriter, value_: SmartRobotRecommendNavSection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("SmartRobotRecommendNavSection").append(')')
    }
}
