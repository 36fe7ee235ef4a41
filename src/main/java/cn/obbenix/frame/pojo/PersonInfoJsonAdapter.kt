/*
 * Converts PersonInfo to and from a JSON object with seven named properties using Moshi. fromJson
 * reads each recognised name through a shared adapter for its type and clears one mask bit for
 * each property read. When all seven are present it calls the primary constructor; otherwise it
 * uses a cached reflective constructor that defaults the absent properties to null. toJson writes
 * the seven names in the same order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PersonInfo>() {
  /**
   * selectName returns a name's index here, and the when branches and mask bits below depend on
   * that index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("personId", "realName", "avatarUrl", "jobNames",
      "jobPriorities", "professionNames", "flags")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "personId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "realName")

  /**
   * Types.newParameterizedType builds the List<String> type so Moshi supplies a list adapter; it
   * serves jobNames, professionNames and flags alike.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "jobNames")

  /**
   * Int::class.javaObjectType gives boxed Integer elements, matching the nullable List<Int>.
   */
  private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "jobPriorities")

  @Volatile
  private var constructorRef: Constructor<PersonInfo>? = null

  /**
   * 32 is the exact length of the result: 21 + 10 + 1 characters.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PersonInfo").append(')') } 

  override fun fromJson(reader: JsonReader): PersonInfo {
    var personId: Long? = null
    var realName: String? = null
    var avatarUrl: String? = null
    var jobNames: List<String>? = null
    var jobPriorities: List<Int>? = null
    var professionNames: List<String>? = null
    var flags: List<String>? = null
    // A cleared bit marks a property that was read from the JSON
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised names are skipped together with their values so parsing continues.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          personId = nullableLongAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          realName = nullableStringAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          avatarUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          // A JSON null list clears bit 3 too; since the default is also null, the result is the
          // same as when the name is absent.
          jobNames = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          jobPriorities = nullableListOfIntAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        5 -> {
          professionNames = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (32.inv())
        }
        6 -> {
          flags = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (64.inv())
        }
        else -> Unit
      }
    }
    // Reading all seven gives -1 with bits 0 to 6 cleared, which is 0xFFFFFF80. Reading only
    // personId gives 0xFFFFFFFE, whose set bits 1 to 6 make the constructor default those six
    // properties.
    reader.endObject()
    // All properties present: no defaults needed
    if (mask == 0xFFFFFF80.toInt()) {
      return PersonInfo(
        personId = personId,
        realName = realName,
        avatarUrl = avatarUrl,
        jobNames = jobNames,
        jobPriorities = jobPriorities,
        professionNames = professionNames,
        flags = flags
      )
    }
    // Otherwise call the synthetic defaults constructor with the mask
    val localConstructor: Constructor<PersonInfo> = this.constructorRef ?:
        PersonInfo::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, String::class.java, List::class.java, List::class.java,
        List::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The lookup result is stored so later calls skip reflection; the parameter list is the
        // seven types, the primitive int mask and the marker.
        this.constructorRef = it }
    // The trailing null is passed for the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(
      personId,
      realName,
      avatarUrl,
      jobNames,
      jobPriorities,
      professionNames,
      flags,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: PersonInfo?) {
    // Null input throws; wrap the adapter with nullSafe() to write nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null lists are still named; the writer's serializeNulls setting decides whether they appear.
    writer.beginObject()
    writer.name("personId")
    nullableLongAdapter.toJson(writer, value_.personId)
    writer.name("realName")
    nullableStringAdapter.toJson(writer, value_.realName)
    writer.name("avatarUrl")
    nullableStringAdapter.toJson(writer, value_.avatarUrl)
    writer.name("jobNames")
    nullableListOfStringAdapter.toJson(writer, value_.jobNames)
    writer.name("jobPriorities")
    nullableListOfIntAdapter.toJson(writer, value_.jobPriorities)
    writer.name("professionNames")
    nullableListOfStringAdapter.toJson(writer, value_.professionNames)
    writer.name("flags")
    nullableListOfStringAdapter.toJson(writer, value_.flags)
    writer.endObject()
  }
}
