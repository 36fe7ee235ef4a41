/*
 * Converts AddressBookToolResp to and from a JSON object whose only known key,
 * addressBookFunctions, is read as a nullable AddressBookTool list; any other key is skipped.
 * fromJson clears bit 0 of mask0 when the key appears and uses it to pick a constructor. toJson
 * writes the key on every call.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressBookToolRespJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressBookToolResp>() {
  private val options: JsonReader.Options = JsonReader.Options.of("addressBookFunctions")

  private val nullableListOfAddressBookToolAdapter: JsonAdapter<List<AddressBookTool>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AddressBookTool::class.java),
      emptySet(), "addressBookFunctions")

  @Volatile
  private var constructorRef: Constructor<AddressBookToolResp>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AddressBookToolResp)"

  override fun fromJson(reader: JsonReader): AddressBookToolResp {
    var localVariable_addressBookFunctions: List<AddressBookTool>? = null
    // Stays -1 if addressBookFunctions is absent and becomes -2 once it is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // addressBookFunctions
          localVariable_addressBookFunctions =
              nullableListOfAddressBookToolAdapter.fromJson(reader)
          // An explicit JSON null also clears the bit, so it gives a null list instead of the
          // empty default.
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
      // The value read is used as is, so {"addressBookFunctions": null} yields null here.
      return AddressBookToolResp(
          addressBookFunctions = localVariable_addressBookFunctions
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing properties.
    val localConstructor: Constructor<AddressBookToolResp> = this.constructorRef
        ?: AddressBookToolResp::class.java.getDeclaredConstructor(List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Reached only when the key was missing: bit 0 is still set, so the defaults constructor
    // applies the declared listOf() and {} yields an empty list instead of null.
    return localConstructor.newInstance(localVariable_addressBookFunctions, mask0, null)
  }

  /**
   * A null list goes to the delegate as null; whether the pair is emitted depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AddressBookToolResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("addressBookFunctions")
    nullableListOfAddressBookToolAdapter.toJson(writer, value_.addressBookFunctions)
    writer.endObject()
  }
}
