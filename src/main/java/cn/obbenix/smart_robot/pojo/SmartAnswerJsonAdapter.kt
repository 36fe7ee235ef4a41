/*
 * Moshi adapter that turns a JSON object into a SmartAnswer and back, handling ten of its
 * properties. fromJson matches each key against a fixed name table, reads the value with one of
 * four delegate adapters and clears one bit of a mask for each key it finds. When all ten keys are
 * present it calls the constructor directly. Otherwise it passes the mask to SmartAnswer's
 * synthetic default-argument constructor, looked up by reflection once and then cached. toJson
 * always writes the same ten keys in a fixed order.
 */
package cn.obbenix.smart_robot.pojo

import answer.AnswerStatus
import answer.FeedbackType
import answer.MessageDirection
import answer.MessageType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SmartAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmartAnswer>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "messageId", "sessionId", "defaultAnswer", "recommendQuestion", "message", "renderPlay", "showReason", "expandThink", "expendedReference")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This is the same String type as stringAdapter; fromJson turns a null result from it into an
     * error for the non-null fields.
     */
    private val requiredStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "messageId")
    private val messageAdapter: JsonAdapter<AnswerMessage?> = moshi.adapter(AnswerMessage::class.java, emptySet(), "message")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "renderPlay")

    /**
     * Filled on the first parse that needs the reflective path and reused afterwards; volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<SmartAnswer>? = null

    override fun fromJson(reader: JsonReader): SmartAnswer {
        var id: String? = null
        var messageId: String? = null
        var sessionId: String? = null
        var defaultAnswer: String? = null
        var recommendQuestion: String? = null
        var message: AnswerMessage? = null
        // These false values are only placeholders: when a key is absent its mask bit stays set,
        // and the constructor applies its own default instead.
        var renderPlay: Boolean? = false
        var showReason: Boolean? = false
        var expandThink: Boolean? = false
        var expendedReference: Boolean? = false
        reader.beginObject()
        // Bit i stands for constructor parameter i, and a set bit means "use the default". It
        // starts with all bits set; each field found clears its bit, and the ten fields sit at
        // parameter positions 8 to 17.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values. A repeated key overwrites the
                    // earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // -0x101 is ~0x100, which clears bit 8, the position of id in the full
                    // constructor.
                    mask = mask and -0x101
                }
                1 -> {
                    messageId = requiredStringAdapter.fromJson(reader)
                    if (messageId == null) {
                        // An explicit JSON null for a non-null field fails the parse and reports
                        // the JSON path.
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                    mask = mask and -0x201
                }
                2 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    mask = mask and -0x401
                }
                3 -> {
                    defaultAnswer = requiredStringAdapter.fromJson(reader)
                    if (defaultAnswer == null) {
                        throw Util.unexpectedNull("defaultAnswer", "defaultAnswer", reader)
                    }
                    mask = mask and -0x801
                }
                4 -> {
                    recommendQuestion = stringAdapter.fromJson(reader)
                    mask = mask and -0x1001
                }
                5 -> {
                    message = messageAdapter.fromJson(reader)
                    mask = mask and -0x2001
                }
                6 -> {
                    renderPlay = booleanAdapter.fromJson(reader)
                    if (renderPlay == null) {
                        throw Util.unexpectedNull("renderPlay", "renderPlay", reader)
                    }
                    mask = mask and -0x4001
                }
                7 ->{
                    showReason = booleanAdapter.fromJson(reader)
                    if (showReason == null) {
                        throw Util.unexpectedNull("showReason", "showReason", reader)
                    }
                    mask = mask and -0x8001
                }
                8 ->{
                    expandThink = booleanAdapter.fromJson(reader)
                    if (expandThink == null) {
                        throw Util.unexpectedNull("expandThink", "expandThink", reader)
                    }
                    mask = mask and -0x10001
                }
                9 -> {
                    expendedReference = booleanAdapter.fromJson(reader)
                    if (expendedReference == null) {
                        throw Util.unexpectedNull("expendedReference", "expendedReference", reader)
                    }
                    // -0x20001 clears bit 17, the last of the ten field bits.
                    mask = mask and -0x20001
                }
            }
        }
        reader.endObject()
        // -0x3FF01 equals ~0x3FF00, meaning bits 8 to 17 are all cleared. For example, if
        // showReason is missing, bit 15 stays set, the mask becomes -0x37F01, and parsing takes
        // the reflective branch.
        return if (mask == -0x3FF01) {
            // All non-null args bound
            SmartAnswer(
                id = id,
                messageId = messageId!!, // non-null
                sessionId = sessionId,
                defaultAnswer = defaultAnswer!!, // non-null
                recommendQuestion = recommendQuestion,
                message = message,
                renderPlay = renderPlay!!,
                showReason = showReason!!,
                expandThink = expandThink!!,
                expendedReference = expendedReference!!
            )
        } else {
            // Reflection fallback for defaulted args
            val localConstructorRef = this.constructorRef ?: run {
                // This parameter list must match SmartAnswer's synthetic constructor exactly: its
                // full parameter list, then the Int mask, then the marker. Any change to
                // SmartAnswer's primary constructor means this list has to change too.
                val constructor = SmartAnswer::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    MessageDirection::class.java,
                    MessageType::class.java,
                    AnswerStatus::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    AnswerMessage::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    FeedbackType::class.java,
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                // Two threads may race to get here, but each looks up the same constructor, so a
                // repeated assignment does no harm.
                this.constructorRef = constructor
                constructor
            }
            // Placeholder zeros, nulls and falses fill the parameters whose bits are still set,
            // and Kotlin replaces them with the declared defaults. Bits 0 to 7 and 18 upward are
            // never cleared, so those parameters always take their defaults.
            localConstructorRef.newInstance(
                0L,
                0L,
                null,
                null,
                null,
                null,
                null,
                null,
                /* id */ id,
                /* messageId */ messageId, // non-null
                /* sessionId */ sessionId,
                /* defaultAnswer */ defaultAnswer, // non-null
                /* recommendQuestion */ recommendQuestion,
                /* message */ message,
                /* renderPlay */ renderPlay, // non-null
                /* showReason */ showReason, // non-null
                /* expandThink */ expandThink, // non-null
                /* expendedReference */ expendedReference, // non-null
                false,
                false,
                null,
                null,
                false,
                /* mask */ mask,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    /**
     * Non-null values only; wrap the adapter with nullSafe() to write a null.
     */
    override fun toJson(writer: JsonWriter, value: SmartAnswer?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Only these ten properties are written, so any other SmartAnswer state does not survive a
        // round trip through this adapter.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("messageId")
        requiredStringAdapter.toJson(writer, value.messageId)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("defaultAnswer")
        requiredStringAdapter.toJson(writer, value.defaultAnswer)
        writer.name("recommendQuestion")
        stringAdapter.toJson(writer, value.recommendQuestion)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("renderPlay")
        booleanAdapter.toJson(writer, value.renderPlay)
        writer.name("showReason")
        booleanAdapter.toJson(writer, value.showReason)
        writer.name("expandThink")
        booleanAdapter.toJson(writer, value.expandThink)
        writer.name("expendedReference")
        booleanAdapter.toJson(writer, value.expendedReference)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of "GeneratedJsonAdapter(SmartAnswer)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SmartAnswer").append(')')
    }
}
