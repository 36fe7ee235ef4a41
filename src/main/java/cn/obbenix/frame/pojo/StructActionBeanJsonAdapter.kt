/*
 * Converts StructActionBean to and from a JSON object with the keys action, title, jumpUrl and
 * textColor. action and title go through non-null adapters, so an explicit JSON null for either
 * throws, while jumpUrl and textColor accept null. fromJson records in a bitmask which optional
 * keys were present. It then calls the primary constructor or a cached default-arguments
 * constructor, and toJson writes all four keys in order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class StructActionBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StructActionBean>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "title",
            "jumpUrl", "textColor")

    private val manageActionAdapter: JsonAdapter<ManageAction> =
            moshi.adapter(ManageAction::class.java, emptySet(), "action")

    /**
     * title has a default, so it may be absent, but it may not be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "jumpUrl")

    @Volatile
    private var constructorRef: Constructor<StructActionBean>? = null

    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("StructActionBean")
            .append(')') }

    override fun fromJson(reader: JsonReader): StructActionBean {
        var action: ManageAction? = null
        var title: String? = null
        var jumpUrl: String? = null
        var textColor: String? = null
        // Bit values 2, 4 and 8 mark title, jumpUrl and textColor as missing; bit value 1 is never
        // cleared because action has no default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // action never touches the mask; if it is absent, that is caught after the loop in
                // both branches.
                0 -> action = this.manageActionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("action",
                    "action", reader)

                1 -> {
                    title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask = mask and(2u.inv().toInt())
                }

                2 -> {
                    jumpUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and(4u.inv().toInt())
                }

                3 -> {
                    textColor = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and(8u.inv().toInt())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 2, 4 and 8 cleared, so all optional keys were read; title was then
        // set by the non-null adapter, so the cast cannot fail.
        if (mask == -15) {
            val action_ = action ?: throw Util.missingProperty("action", "action", reader)
            return StructActionBean(
                action = action_,
                title = title as String,
                jumpUrl = jumpUrl,
                textColor = textColor
            )
        } else {
            // Example: JSON holding only action leaves the mask at -1, so the constructor sets
            // title to action.title and sets jumpUrl and textColor to null.
            val localConstructor: Constructor<StructActionBean> = this.constructorRef ?:
                    StructActionBean::class.java.getDeclaredConstructor(ManageAction::class.java,
                        String::class.java, String::class.java, String::class.java, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            return localConstructor.newInstance(
                action ?: throw Util.missingProperty("action", "action", reader),
                title,
                jumpUrl,
                textColor,
                mask,
                null
            )
        }
    }

    /**
     * Throws on a null bean; wrap the adapter with nullSafe to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: StructActionBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("action")
        this.manageActionAdapter.toJson(writer, value_.action)
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("jumpUrl")
        this.nullableStringAdapter.toJson(writer, value_.jumpUrl)
        writer.name("textColor")
        this.nullableStringAdapter.toJson(writer, value_.textColor)
        writer.endObject()
    }
}
