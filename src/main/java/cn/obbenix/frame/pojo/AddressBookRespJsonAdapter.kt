/*
 * Converts AddressBookResp to and from a JSON object whose only known key, addressBooks, is read
 * as a nullable AddressBook list; any other key is skipped. fromJson tracks through mask0 whether
 * the key appeared and picks the primary constructor or the cached defaults constructor to match.
 * toJson always writes the key, null or not.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressBookRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressBookResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addressBooks")

  private val nullableListOfAddressBookAdapter: JsonAdapter<List<AddressBook>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddressBook::class.java),
      emptySet(), "addressBooks")

  @Volatile
  private var constructorRef: Constructor<AddressBookResp>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AddressBookResp)"

  override fun fromJson(reader: JsonReader): AddressBookResp {
    var localVariable_addressBooks: List<AddressBook>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // addressBooks
          localVariable_addressBooks = nullableListOfAddressBookAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so the result then holds null and
          // not the declared default.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used.
    if (mask0 == -2) {
      // With mask0 at -2 the key was read, so its value, including null, is passed straight
      // through.
      return AddressBookResp(
          addressBooks = localVariable_addressBooks
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing properties.
    val localConstructor: Constructor<AddressBookResp> = this.constructorRef
        ?: AddressBookResp::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Reached only when addressBooks was absent: mask0 is still -1, so bit 0 makes the constructor
    // use the declared default; null fills the marker parameter.
    return localConstructor.newInstance(localVariable_addressBooks, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: AddressBookResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressBooks")
    nullableListOfAddressBookAdapter.toJson(writer, value_.addressBooks)
    writer.endObject()
  }
}
