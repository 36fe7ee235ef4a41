/*
 * Converts AddressBookTool to and from a JSON object with Moshi. fromJson reads the known keys
 * into locals by index and records in a bitmask which keys appeared. It then builds the object
 * either with the plain constructor or with a cached reflective one that fills absent keys with
 * the declared defaults. toJson writes all seven properties in a fixed order. The value adapters
 * are fetched once from the Moshi instance when the adapter is built.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [AddressBookTool] with Moshi.
 */
public class AddressBookToolJsonAdapter(moshi: Moshi) : JsonAdapter<AddressBookTool>() {
  public override fun toString(): String {
    val sb = StringBuilder(37)
    sb.append("GeneratedJsonAdapter(").append("AddressBookTool").append(')')
    return sb.toString()
  }

  /**
   * Key order here fixes the indexes that selectName returns and that the when branches below
   * match on, so reordering one side alone assigns values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "icon", "routerUrl",
      "badge", "uniCode", "orgNodeId", "tips")

  /**
   * This one nullable adapter serves all five String properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "badge")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "orgNodeId")

  /**
   * This field starts null and holds the defaults-aware constructor after its first lookup. It is
   * volatile so other threads see the cached value, and a race between threads only repeats the
   * same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddressBookTool>? = null

  public override fun fromJson(reader: JsonReader): AddressBookTool {
    var name: String? = null
    var icon: String? = null
    var routerUrl: String? = null
    var badge: Int? = null
    var uniCode: String? = null
    var orgNodeId: Long? = null
    var tips: String? = null
    // Every bit starts set, and bit i is cleared once key i is read, even when its value is JSON
    // null, so an explicit null stays null instead of becoming the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys return -1 and are skipped together with their values. Indexes 0 to 6 follow
      // the options order.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          routerUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          badge = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          uniCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          orgNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          tips = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64.inv())
        }
        else -> {}
      }
    }
    reader.endObject()
    // When all seven keys are present, the low seven bits are cleared, leaving 0xffffff80. If
    // badge is missing, for example, bit 8 stays set, this test fails, and the reflective path
    // gives badge its default 0 instead of null.
    if (mask0 == 0xffffff80.toInt()) {
      return AddressBookTool(
          name = name,
          icon = icon,
          routerUrl = routerUrl,
          badge = badge,
          uniCode = uniCode,
          orgNodeId = orgNodeId,
          tips = tips)
    } else {
      // The parameter list mirrors the primary constructor, then adds an int mask and a marker
      // type. This signature is how the defaults-aware constructor is found.
      val localConstructor = this.constructorRef ?:
          AddressBookTool::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, String::class.java, Long::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The mask tells the constructor which arguments to replace with their declared defaults.
      // The trailing null fills the marker slot.
      return localConstructor.newInstance(name, icon, routerUrl, badge, uniCode, orgNodeId, tips, mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddressBookTool?) {
    // A null value is rejected, so writing nullable values needs a nullSafe wrapper around this
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("routerUrl")
    nullableStringAdapter.toJson(writer, value_.routerUrl)
    writer.name("badge")
    nullableIntAdapter.toJson(writer, value_.badge)
    writer.name("uniCode")
    nullableStringAdapter.toJson(writer, value_.uniCode)
    writer.name("orgNodeId")
    nullableLongAdapter.toJson(writer, value_.orgNodeId)
    writer.name("tips")
    nullableStringAdapter.toJson(writer, value_.tips)
    writer.endObject()
  }
}
