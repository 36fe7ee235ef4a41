/*
 * Converts StreamChatRequest to and from JSON. fromJson records in a bitmask which of the
 * defaulted fields appeared. It then calls the plain constructor when all of them did, or else the
 * Kotlin defaults constructor, which it finds by reflection and caches. toJson writes all five
 * keys in a fixed order.
 */
package cn.obbenix.smart_robot.pojo

import answer.ChatSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StreamChatRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StreamChatRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "session_id", "kb_id",
      "agent_id", "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val sourceAdapter: JsonAdapter<ChatSource?> = moshi.adapter(ChatSource::class.java,
      emptySet(), "source")

  override fun toString(): String = "GeneratedJsonAdapter(${"StreamChatRequest"})"

  @Volatile
  private var cachedConstructor: Constructor<StreamChatRequest>? = null

  override fun fromJson(reader: JsonReader): StreamChatRequest {
    var message: String? = null
    var sessionId: String? = null
    var kbId: String? = null
    var agentId: String? = null
    var source: ChatSource? = null
    // Bit i set means parameter i still needs its default. Starting at -1 sets every bit, and each
    // defaulted field clears its own bit when read. message is bit 0 and has no default, so its
    // bit is never cleared.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null in message or in any id field throws instead of falling back to a default.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> {
          sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
              "session_id", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          kbId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kbId", "kb_id",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          agentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("agentId",
              "agent_id", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          source = sourceAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 has bits 1 to 4 clear, so this matches only when session_id, kb_id, agent_id and
    // source were all read and no default is needed.
    return if (mask0 == 0xffffffe1.toInt()) {
      StreamChatRequest(
          message = message ?: throw Util.missingProperty("message", "message", reader),
          sessionId = sessionId as String,
          kbId = kbId as String,
          agentId = agentId as String,
          source = source
      )
    } else {
      // Example: a body with only message and kb_id gives mask0 0xfffffffb, which leaves bits 1, 3
      // and 4 set, so sessionId, agentId and source get their defaults. The reflective lookup is
      // stored for later calls.
      val localConstructor = this.cachedConstructor ?:
          StreamChatRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, ChatSource::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it}
      localConstructor.newInstance(
          message ?: throw Util.missingProperty("message", "message", reader),
          sessionId,
          kbId,
          agentId,
          source,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: StreamChatRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("session_id")
    stringAdapter.toJson(writer, value_.sessionId)
    writer.name("kb_id")
    stringAdapter.toJson(writer, value_.kbId)
    writer.name("agent_id")
    stringAdapter.toJson(writer, value_.agentId)
    writer.name("source")
    sourceAdapter.toJson(writer, value_.source)
    writer.endObject()
  }
}
