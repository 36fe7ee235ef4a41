package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SmartRobotWhiteListDataJsonAdapter(moshi: Moshi) : JsonAdapter<SmartRobotWhiteListData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_white")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isWhite")

  override fun toString(): String = "GeneratedJsonAdapter(${"SmartRobotWhiteListData"})"

  @Volatile
  private var cachedConstructor: Constructor<SmartRobotWhiteListData>? = null

  override fun fromJson(reader: JsonReader): SmartRobotWhiteListData {
    var isWhite: Boolean? = false
    // Each set bit marks a constructor parameter whose default applies. Bit 0 is isWhite, and it
    // is cleared once the key is read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isWhite = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWhite",
              "is_white", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown keys are skipped along with their values, so extra fields never fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means is_white was present, so the plain constructor is enough and isWhite is
    // known to be non-null.
    return if (mask0 == 0xfffffffe.toInt()) {
      SmartRobotWhiteListData(
          isWhite = isWhite!!
      )
    } else {
      // The key was absent, so the defaults constructor takes the mask and a null marker. It is
      // looked up once and cached. Concurrent first calls may each look it up, and the last write
      // wins.
      val localConstructor = this.cachedConstructor ?:
          SmartRobotWhiteListData::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.cachedConstructor = it}
      localConstructor.newInstance(
          isWhite,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SmartRobotWhiteListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_white")
    booleanAdapter.toJson(writer, value_.isWhite)
    writer.endObject()
  }
}
