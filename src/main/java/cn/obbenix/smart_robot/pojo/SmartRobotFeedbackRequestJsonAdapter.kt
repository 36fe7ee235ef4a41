package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes SmartRobotFeedbackRequest. "message_id" and "rating" are required; "reasons"
 * and "comment" fall back to the constructor defaults when absent.
 */
internal class SmartRobotFeedbackRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<SmartRobotFeedbackRequest>() {
    /**
     * The order of these names gives the indices that selectName returns, so it must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message_id", "rating",
        "reasons", "comment")

    /**
     * This adapter is also used for "rating", because both fields are non-null String.
     */
    private val messageIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "messageId")

    private val reasonsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "reasons")

    private val commentAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "comment")

    @Volatile
    private var constructorRef: Constructor<SmartRobotFeedbackRequest>? = null

    override fun fromJson(reader: JsonReader): SmartRobotFeedbackRequest {
        var messageId: String? = null
        var rating: String? = null
        var reasons: List<String>? = null
        var comment: String? = null
        // Every bit starts set, and a cleared bit marks a defaulted parameter as present. Bit 2 is
        // reasons and bit 3 is comment. Bits 0 and 1 are never cleared because those parameters
        // have no defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    messageId = messageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
                        "message_id", reader)
                }
                1 -> rating = messageIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
                        "rating", reader)
                2 -> {
                    reasons = reasonsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasons",
                        "reasons", reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // An explicit JSON null is accepted here and still clears bit 3, so the
                    // constructor receives null instead of its default.
                    comment = commentAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, so extra server fields never break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both reasons and comment were read.
        if (mask0 == 0xfffffff3.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            return SmartRobotFeedbackRequest(
                messageId = messageId ?: throw Util.missingProperty("messageId", "message_id", reader),
                rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
                reasons = reasons as List<String>,
                comment = comment
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: SmartRobotFeedbackRequest::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The lookup is cached once per adapter. Two threads racing only repeat the
                    // lookup, which is harmless because the result is identical.
                    this.constructorRef = it
                }
            // Set bits in mask0 tell this constructor which arguments to replace with defaults.
            // For example, with no "reasons" key the mask is 0xfffffff7 and reasons becomes
            // emptyList().
            return localConstructor.newInstance(
                messageId ?: throw Util.missingProperty("messageId", "message_id", reader), // 0
                rating ?: throw Util.missingProperty("rating", "rating", reader), 
                reasons,
                comment,
                mask0, // 4
                null // 5
            )
        }
    }

    /**
     * A null value is rejected rather than written. Callers needing null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: SmartRobotFeedbackRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_id")
        messageIdAdapter.toJson(writer, value_.messageId)
        writer.name("rating")
        messageIdAdapter.toJson(writer, value_.rating)
        writer.name("reasons")
        reasonsAdapter.toJson(writer, value_.reasons)
        writer.name("comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SmartRobotFeedbackRequest").append(')')
    }
}
