/*
 * Converts BottomListBean to and from a JSON object with the keys name, textColor and position,
 * passing each value to an adapter obtained from the supplied Moshi. fromJson uses a bit mask to
 * record which of the properties that have defaults were present. When all of them were, it calls
 * the primary constructor; otherwise it calls a reflective constructor that fills in the missing
 * defaults and is cached after its first lookup. toJson always writes all three keys in a fixed
 * order and rejects a null bean.
 */
package cn.obbenix.frame.ui.dialog

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BottomListBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BottomListBean>() {
    /**
     * selectName returns the index of a matched key in this order, and the when branches in
     * fromJson depend on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "textColor",
        "position")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val textColorAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "textColor")

    private val positionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "position")

    /**
     * Volatile so a constructor looked up on one thread is seen by the others; a race between two
     * first calls only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BottomListBean>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("BottomListBean").append(')')
    }

    override fun fromJson(reader: JsonReader): BottomListBean {
        var name: String? = null
        var textColor: String? = null
        var position: Int? = 0
        // All bits start set, and reading textColor clears bit 1 while reading position clears bit
        // 2, so when both are present the mask ends as 0xfffffff9.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                1 -> {
                    textColor = textColorAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    position = positionAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("position", "position", reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    // An unknown key and its value are both consumed so that the loop can move on
                    // to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was read, so the primary constructor can be used
        if (mask == 0xfffffff9.toInt()) {
            return BottomListBean(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                textColor = textColor,
                position = position!!
            )
        } else {
            // For example, {"name":"a"} leaves the mask at 0xffffffff, so the constructor below
            // substitutes null for textColor and 0 for position.
            val localConstructor: Constructor<BottomListBean> = this.constructorRef ?:
                BottomListBean::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                textColor,
                position,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BottomListBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("textColor")
        textColorAdapter.toJson(writer, value.textColor)
        writer.name("position")
        positionAdapter.toJson(writer, value.position)
        writer.endObject()
    }
}
