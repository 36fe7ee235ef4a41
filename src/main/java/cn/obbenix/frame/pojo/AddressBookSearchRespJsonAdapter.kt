/*
 * Converts AddressBookSearchResp, the top-level search result, to and from JSON with three keys.
 * The groups list is delegated to the List of AddressBookSearchGroup adapter, which in turn parses
 * each group and its items. Reading tracks which keys appeared in a bitmask, and this picks either
 * the direct constructor or the reflective default-argument one. Writing always emits groups,
 * totalCount and hasMore in that order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressBookSearchRespJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressBookSearchResp>() {
  /**
   * Positions here, from groups at 0 to hasMore at 2, must line up with the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("groups",
      "totalCount", "hasMore")

  private val nullableListOfAddressBookSearchGroupAdapter:
      JsonAdapter<List<AddressBookSearchGroup>?> =
      moshi.adapter<List<AddressBookSearchGroup>?>(Types.newParameterizedType(List::class.java,
      AddressBookSearchGroup::class.java), emptySet(), "groups")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "totalCount")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "hasMore")

  /**
   * Stays null until a response arrives with a key missing, then holds the found constructor for
   * later calls.
   */
  @Volatile
  private var constructorRef: Constructor<AddressBookSearchResp>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AddressBookSearchResp").append(')') }

  override fun fromJson(reader: JsonReader): AddressBookSearchResp {
    var groups: List<AddressBookSearchGroup>? = null
    var totalCount: Int? = null
    var hasMore: Boolean? = null
    // Begins as -1 (all bits set); reading groups, totalCount or hasMore clears bit 0, 1 or 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          groups = nullableListOfAddressBookSearchGroupAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hasMore = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // All three keys present leaves 0xfffffff8. Example: a body with only groups leaves
    // 0xfffffffe, so totalCount and hasMore take their declared defaults through the reflective
    // constructor.
    return if (mask0 == 0xfffffff8.toInt()) {

      AddressBookSearchResp(
        groups = groups,
        totalCount = totalCount,
        hasMore = hasMore
      )
    } else {
      // Arguments are the three values, the mask, and null in the marker slot.
      val localConstructor: Constructor<AddressBookSearchResp> = this.constructorRef ?:
          AddressBookSearchResp::class.java.getDeclaredConstructor(List::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
              this.constructorRef = it}
      localConstructor.newInstance(
          groups,
          totalCount,
          hasMore,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddressBookSearchResp?) {
    // Only a non-null response can be written; nullSafe wrapping is needed for null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("groups")
    nullableListOfAddressBookSearchGroupAdapter.toJson(writer, value_.groups)
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.name("hasMore")
    nullableBooleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }
}
