/*
 * Converts StoredSmartAnswer to and from JSON objects with Moshi, passing each property's value to
 * a per-type adapter taken once from the Moshi instance at construction. Reading matches property
 * names against a fixed option list and records in a bitmask which of the 17 properties appeared.
 * If all 17 appeared it calls the plain constructor; otherwise it calls the Kotlin defaults
 * constructor, so absent properties take their declared defaults. That constructor is found by
 * reflection the first time it is needed and then cached. Writing emits every property under its
 * own name, in declaration order.
 */
package cn.obbenix.smart_robot.repositories

import answer.AnswerStatus
import answer.FeedbackType
import answer.MessageDirection
import answer.MessageType
import cn.obbenix.smart_robot.pojo.AnswerMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class StoredSmartAnswerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StoredSmartAnswer>() {
    /**
     * The index in this list is the value selectName returns, so the order must match the when
     * branches 0 to 16 in fromJson; a name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("direct",
            "msgType", "answerStatus", "content", "reasoningMessage",
            "reasonTimeTips", "id", "sessionId", "defaultAnswer",
            "recommendQuestion", "message", "renderPlay", "showReason",
            "answerCompleted", "showFailureCard", "feedback",
            "feedbackReasons")

    /**
     * There is one adapter per distinct value type, resolved once here so that fromJson and toJson
     * never look up adapters on each call.
     */
    private val directAdapter: JsonAdapter<MessageDirection> = moshi.adapter(MessageDirection::class.java,
            emptySet(), "direct")

    private val msgTypeAdapter: JsonAdapter<MessageType> = moshi.adapter(MessageType::class.java,
            emptySet(), "msgType")

    private val answerStatusAdapter: JsonAdapter<AnswerStatus> =
            moshi.adapter(AnswerStatus::class.java, emptySet(), "answerStatus")

    /**
     * Shared by every non-nullable String property: content, reasoningMessage, reasonTimeTips and
     * defaultAnswer.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "content")

    /**
     * Used for id, sessionId and recommendQuestion, where fromJson stores a JSON null as null
     * instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val messageAdapter: JsonAdapter<AnswerMessage?> =
            moshi.adapter(AnswerMessage::class.java, emptySet(), "message")

    /**
     * Shared by the four flags renderPlay, showReason, answerCompleted and showFailureCard.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "renderPlay")

    private val feedbackAdapter: JsonAdapter<FeedbackType> =
            moshi.adapter(FeedbackType::class.java, emptySet(), "feedback")

    /**
     * Built from a parameterized List<String> type so the String element type reaches Moshi, which
     * a plain List class would not carry.
     */
    private val feedbackReasonsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "feedbackReasons")

    @Volatile
    private var constructorRef: Constructor<StoredSmartAnswer>? = null

    @Suppress("UNCHECKED_CAST")
    public override fun fromJson(reader: JsonReader): StoredSmartAnswer {
        // Properties start as null. A null left after the loop matters only while its mask bit is
        // still set, and in that case the constructor replaces it with the default.
        var direct: MessageDirection? = null
        var msgType: MessageType? = null
        var answerStatus: AnswerStatus? = null
        var content: String? = null
        var reasoningMessage: String? = null
        var reasonTimeTips: String? = null
        var id: String? = null
        var sessionId: String? = null
        var defaultAnswer: String? = null
        var recommendQuestion: String? = null
        var message: AnswerMessage? = null
        // Flags start as false, not null, because newInstance cannot unbox a null into a primitive
        // boolean parameter; the mask still makes an absent flag take its declared default.
        var renderPlay: Boolean? = false
        var showReason: Boolean? = false
        var answerCompleted: Boolean? = false
        var showFailureCard: Boolean? = false
        var feedback: FeedbackType? = null
        var feedbackReasons: List<String>? = null
        reader.beginObject()
        // Each cleared bit marks a property read from JSON; a set bit means the default value is used.
        var mask0 = -1
        // A repeated name is read again and overwrites the earlier value; its bit is simply
        // cleared a second time.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value, so extra JSON
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-nullable property throws through Util.unexpectedNull
                    // instead of falling back to the default.
                    direct = directAdapter.fromJson(reader) ?: throw Util.unexpectedNull("direct",
                            "direct", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    msgType = msgTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msgType",
                            "msgType", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    answerStatus = answerStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerStatus",
                            "answerStatus", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    reasoningMessage = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("reasoningMessage", "reasoningMessage",
                            reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    reasonTimeTips = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("reasonTimeTips", "reasonTimeTips", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    // Nullable properties accept a JSON null. The null still clears the bit, so an
                    // explicit null overrides the declared default.
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    defaultAnswer = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultAnswer", "defaultAnswer", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    recommendQuestion = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    message = messageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    renderPlay = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("renderPlay", "renderPlay", reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    showReason = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("showReason", "showReason", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    answerCompleted = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("answerCompleted", "answerCompleted", reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    showFailureCard = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("showFailureCard", "showFailureCard", reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    feedback = feedbackAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("feedback", "feedback", reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    // An explicit null list is rejected in the same way as the non-nullable
                    // strings, even though this adapter's type is nullable.
                    feedbackReasons = feedbackReasonsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("feedbackReasons", "feedbackReasons", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffe0000 is -1 with bits 0 to 16 cleared, which means all 17 properties were present.
        // For input {"content":"hi"} only bit 3 (0x8) is cleared, giving 0xfffffff7, so the
        // defaults path runs.
        if (mask0 == 0xfffe0000.toInt()) {
            // Every cast here succeeds because each cleared bit means the property was assigned,
            // and the non-nullable properties reject null while reading.
            return StoredSmartAnswer(
                direct = direct as MessageDirection,
                msgType = msgType as MessageType,
                answerStatus = answerStatus as AnswerStatus,
                content = content as String,
                reasoningMessage = reasoningMessage as String,
                reasonTimeTips = reasonTimeTips as String,
                id = id,
                sessionId = sessionId,
                defaultAnswer = defaultAnswer as String,
                recommendQuestion = recommendQuestion,
                message = message,
                renderPlay = renderPlay!!,
                showReason = showReason!!,
                answerCompleted = answerCompleted!!,
                showFailureCard = showFailureCard!!,
                feedback = feedback as FeedbackType,
                feedbackReasons = feedbackReasons as List<String>
            )
        } else {
            // The parameter list is the 17 property types in declaration order, then an Int mask
            // and the defaults marker type. It must match the data class's properties in count,
            // order and type, or getDeclaredConstructor fails.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<StoredSmartAnswer> =
                    this.constructorRef ?: StoredSmartAnswer::class.java.getDeclaredConstructor(
                MessageDirection::class.java, MessageType::class.java,
                AnswerStatus::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, AnswerMessage::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                FeedbackType::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor uses the default for each property whose bit in mask0 is still set
            // and the passed value for every other property; the final null fills the marker slot.
            return localConstructor.newInstance(
                direct,
                msgType,
                answerStatus,
                content,
                reasoningMessage,
                reasonTimeTips,
                id,
                sessionId,
                defaultAnswer,
                recommendQuestion,
                message,
                renderPlay,
                showReason,
                answerCompleted,
                showFailureCard,
                feedback,
                feedbackReasons,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: StoredSmartAnswer?): Unit {
        // Null values are refused here; callers that need to write a null StoredSmartAnswer wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, nullable ones included; whether a null id, sessionId,
        // recommendQuestion or message appears in the output depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("direct")
        directAdapter.toJson(writer, value_.direct)

        writer.name("msgType")
        msgTypeAdapter.toJson(writer, value_.msgType)

        writer.name("answerStatus")
        answerStatusAdapter.toJson(writer, value_.answerStatus)

        writer.name("content")
        stringAdapter.toJson(writer, value_.content)

        writer.name("reasoningMessage")
        stringAdapter.toJson(writer, value_.reasoningMessage)

        writer.name("reasonTimeTips")
        stringAdapter.toJson(writer, value_.reasonTimeTips)

        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)

        writer.name("defaultAnswer")
        stringAdapter.toJson(writer, value_.defaultAnswer)

        writer.name("recommendQuestion")
        nullableStringAdapter.toJson(writer, value_.recommendQuestion)

        writer.name("message")
        messageAdapter.toJson(writer, value_.message)

        writer.name("renderPlay")
        booleanAdapter.toJson(writer, value_.renderPlay)

        writer.name("showReason")
        booleanAdapter.toJson(writer, value_.showReason)

        writer.name("answerCompleted")
        booleanAdapter.toJson(writer, value_.answerCompleted)

        writer.name("showFailureCard")
        booleanAdapter.toJson(writer, value_.showFailureCard)

        writer.name("feedback")
        feedbackAdapter.toJson(writer, value_.feedback)

        writer.name("feedbackReasons")
        feedbackReasonsAdapter.toJson(writer, value_.feedbackReasons)

        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 17
     * for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("StoredSmartAnswer").append(')')
        }
}
