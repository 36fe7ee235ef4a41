/*
 * Converts AddressBookV2FunctionResp to and from JSON with Moshi, handling its single
 * "addressBookResources" key. Reading passes the nested list to a list-of-lists adapter and
 * records in a bit mask whether the key appeared. The mask chooses between the plain constructor
 * and Kotlin's default-arguments constructor, which is cached after its first lookup.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class AddressBookV2FunctionRespJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressBookV2FunctionResp>() {
  /**
   * Index 0 from selectName is this key; any other name gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("addressBookResources")

  private val nullableListOfListOfAddressBookToolAdapter:
      JsonAdapter<List<List<AddressBookTool>>?> =
      moshi.adapter<List<List<AddressBookTool>>?>(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, AddressBookTool::class.java)),
      emptySet(), "addressBookResources")

  @Volatile
  private var constructorRef: Constructor<AddressBookV2FunctionResp>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("AddressBookV2FunctionResp").append(')')
  }

  override fun fromJson(reader: JsonReader): AddressBookV2FunctionResp {
    var addressBookResources: List<List<AddressBookTool>>? = null
    // All bits set means every parameter takes its default; reading the key clears bit 0, turning
    // -1 into -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          addressBookResources = nullableListOfListOfAddressBookToolAdapter.fromJson(reader)
          // Cleared even for a JSON null, so an explicit null is passed on instead of the default.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
      // -2 means the key was present, so the primary constructor receives it directly.
      if (mask0 == -2) {
          return AddressBookV2FunctionResp(
              addressBookResources = addressBookResources
          )
      } else {
          // Key absent: this constructor takes the value, the mask and a marker, and applies the
          // default where a bit is set.
          val localConstructor = constructorRef ?: AddressBookV2FunctionResp::class.java
              .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                  constructorRef = it
              }
          return localConstructor.newInstance(addressBookResources, mask0, null)
      }
  }

  override fun toJson(writer: JsonWriter, value_: AddressBookV2FunctionResp?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("addressBookResources")
      nullableListOfListOfAddressBookToolAdapter.toJson(writer, value_.addressBookResources)
      writer.endObject()
  }
}
