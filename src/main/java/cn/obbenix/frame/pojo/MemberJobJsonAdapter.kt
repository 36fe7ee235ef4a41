/*
 * Converts MemberJob to and from JSON objects with the keys jobId, jobName and jobType. fromJson
 * reads keys in any order and records which ones were present in a bit mask. When all three were
 * present it calls the constructor directly; otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, so absent keys get the class defaults. toJson writes all three
 * keys in a fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MemberJobJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MemberJob>() {
  /**
   * Each name's position is the index selectName returns and must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jobId", "jobName",
      "jobType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "jobId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "jobName")

  /**
   * Cached defaults constructor, looked up on the first JSON object that lacks a key.
   */
  @Volatile
  private var constructorRef: Constructor<MemberJob>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MemberJob)"

  override fun fromJson(reader: JsonReader): MemberJob {
    var jobId: Long? = null
    var jobName: String? = null
    var jobType: String? = null
    // Every bit starts set and each key read clears its own bit (1, 2, 4), so a bit still set
    // means the key was absent. An explicit JSON null still clears the bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jobId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          jobName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          jobType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all three keys read, the mask is -1 with its low three bits cleared, 0xfffffff8. With
    // only jobId read, it is 0xfffffffe and the reflective branch runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MemberJob(
          jobId = jobId,
          jobName = jobName,
          jobType = jobType
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MemberJob> = this.constructorRef ?:
          MemberJob::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set bit tells the synthetic constructor to use the default for that argument; the
      // trailing null fills the marker parameter.
      localConstructor.newInstance(
          jobId,
          jobName,
          jobType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MemberJob?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jobId")
    nullableLongAdapter.toJson(writer, value.jobId)
    writer.name("jobName")
    nullableStringAdapter.toJson(writer, value.jobName)
    writer.name("jobType")
    nullableStringAdapter.toJson(writer, value.jobType)
    writer.endObject()
  }
}
