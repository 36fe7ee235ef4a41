/*
 * Converts AdminUser to and from a JSON object with the keys identityId (nullable Long) and
 * identityType (nullable Int); unknown keys are skipped. fromJson clears one mask0 bit per key it
 * reads, then builds the result through the primary constructor if both keys were present, and
 * otherwise through the reflected, cached defaults constructor. toJson writes both keys in the
 * same order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdminUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdminUser>() {
  /**
   * Index 0 maps to identityId and index 1 to identityType; the when branches in fromJson depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identityId", "identityType")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "identityId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "identityType")

  @Volatile
  private var constructorRef: Constructor<AdminUser>? = null

  override fun toString(): String = "GeneratedJsonAdapter(AdminUser)"

  override fun fromJson(reader: JsonReader): AdminUser {
    var localVariable_identityId: Long? = null
    var localVariable_identityType: Int? = null
    // Bit 0 stands for identityId and bit 1 for identityType, so reading both turns -1 into -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // identityId
          localVariable_identityId = nullableLongAdapter.fromJson(reader)
          // An explicit JSON null clears the bit just as a value does.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          // identityType
          localVariable_identityType = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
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
    if (mask0 == -4) {
      // Reached only when mask0 is -4, meaning both keys appeared.
      return AdminUser(
          identityId = localVariable_identityId,
          identityType = localVariable_identityType
      )
    }
    // Otherwise the synthetic defaults constructor fills in the missing properties.
    val localConstructor: Constructor<AdminUser> = this.constructorRef
        ?: AdminUser::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"identityId": 5} leaves mask0 = -2, so bit 1 makes identityType take its declared
    // default; both defaults are null, so either path gives the same values, and the final null
    // fills the marker parameter.
    return localConstructor.newInstance(localVariable_identityId, localVariable_identityType,
        mask0, null)
  }

  /**
   * Both keys are written even when null; whether null pairs appear is left to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AdminUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identityId")
    nullableLongAdapter.toJson(writer, value_.identityId)
    writer.name("identityType")
    nullableIntAdapter.toJson(writer, value_.identityType)
    writer.endObject()
  }
}
