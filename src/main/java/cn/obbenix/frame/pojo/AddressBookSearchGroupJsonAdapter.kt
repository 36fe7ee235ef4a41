/*
 * Converts AddressBookSearchGroup objects to and from JSON objects with five keys, handing each
 * value to a nullable adapter that is fetched from the Moshi instance once, at construction.
 * Reading stores each recognised value in a local variable and clears one bit of a mask for each
 * key seen. The mask then decides whether the plain constructor or the Kotlin default-argument
 * constructor, looked up by reflection, builds the object. Writing always emits the five keys in a
 * fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressBookSearchGroupJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressBookSearchGroup>() {
  /**
   * selectName returns a position in this list, so the order here must match the when branches in
   * fromJson, from type at 0 to hasMore at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "groupName", "count", "items", "hasMore")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "type")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableListOfAddressBookSearchAdapter: JsonAdapter<List<AddressBookSearch>?> =
      moshi.adapter<List<AddressBookSearch>?>(Types.newParameterizedType(List::class.java,
      AddressBookSearch::class.java), emptySet(), "items")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "hasMore")

  /**
   * Cached after the first lookup; volatile so a constructor stored by one thread is seen by
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddressBookSearchGroup>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AddressBookSearchGroup").append(')') }

  override fun fromJson(reader: JsonReader): AddressBookSearchGroup {
    var type: String? = null
    var groupName: String? = null
    var count: Int? = null
    var items: List<AddressBookSearch>? = null
    var hasMore: Boolean? = null
    // Starts with every bit set; each key read clears its own bit, type bit 0 through hasMore bit
    // 4, and a duplicate key only overwrites the variable.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          groupName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          items = nullableListOfAddressBookSearchAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          hasMore = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // All five keys seen leaves exactly 0xffffffe0; a key sent as JSON null still counts, so null
    // is kept instead of the default. Example: a body with only type and count gives 0xfffffffa,
    // so the else branch runs.
    return if (mask0 == 0xffffffe0.toInt()) {

      AddressBookSearchGroup(
        type = type,
        groupName = groupName,
        count = count,
        items = items,
        hasMore = hasMore
      )
    } else {
      // Takes the five values, then the mask, whose set bits mark parameters that get their
      // declared defaults, then a marker argument passed as null.
      val localConstructor: Constructor<AddressBookSearchGroup> = this.constructorRef ?:
          AddressBookSearchGroup::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaObjectType, List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
              this.constructorRef = it}
      localConstructor.newInstance(
          type,
          groupName,
          count,
          items,
          hasMore,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddressBookSearchGroup?) {
    // Null is rejected instead of written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("groupName")
    nullableStringAdapter.toJson(writer, value_.groupName)
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("items")
    nullableListOfAddressBookSearchAdapter.toJson(writer, value_.items)
    writer.name("hasMore")
    nullableBooleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }
}
