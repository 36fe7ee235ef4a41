/*
 * Converts AddressBookSearch objects to and from JSON objects with ten keys, using five nullable
 * delegate adapters fetched from Moshi. Several keys share one adapter: both ids use the Long
 * adapter; dataType, icon, title and subTitle use the String adapter; and both flag lists use the
 * list adapter. The OrgInfo and PersonInfo adapters handle nested objects. Reading clears one mask
 * bit per key seen, and the mask chooses between the plain constructor and a cached
 * default-argument constructor. Writing emits all ten keys in a fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressBookSearchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressBookSearch>() {
  /**
   * Index order here is what selectName returns and what the when branches in fromJson expect,
   * from orgNodeId at 0 to subTitleFlags at 9; reordering one requires reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orgNodeId",
      "locationOrgNodeId", "dataType", "orgInfo", "personInfo", "icon", "title", "titleFlags",
      "subTitle", "subTitleFlags")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "orgNodeId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "dataType")

  private val nullableOrgInfoAdapter: JsonAdapter<OrgInfo?> = moshi.adapter<OrgInfo?>(OrgInfo::class.java,
      emptySet(), "orgInfo")

  private val nullablePersonInfoAdapter: JsonAdapter<PersonInfo?> = moshi.adapter<PersonInfo?>(PersonInfo::class.java,
      emptySet(), "personInfo")

  /**
   * Resolved as a parameterized List of String, so the element type reaches Moshi; both titleFlags
   * and subTitleFlags read through it.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "titleFlags")

  /**
   * Found by reflection on first need and reused; volatile so other threads see the stored
   * reference, and concurrent first calls at worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AddressBookSearch>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AddressBookSearch").append(')') }

  override fun fromJson(reader: JsonReader): AddressBookSearch {
    var orgNodeId: Long? = null
    var locationOrgNodeId: Long? = null
    var dataType: String? = null
    var orgInfo: OrgInfo? = null
    var personInfo: PersonInfo? = null
    var icon: String? = null
    var title: String? = null
    var titleFlags: List<String>? = null
    var subTitle: String? = null
    var subTitleFlags: List<String>? = null
    // Bit n is cleared when the key at options index n is read; a repeated key overwrites the
    // earlier value without changing the mask further.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          orgNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          locationOrgNodeId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dataType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          orgInfo = nullableOrgInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          personInfo = nullablePersonInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          titleFlags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          subTitleFlags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // Only when all ten keys were present are the low ten bits clear, giving 0xfffffc00. Example:
    // a body holding just orgNodeId and title clears bits 0 and 6, giving 0xffffffbe, so the
    // reflective path fills the other eight from their defaults.
    return if (mask0 == 0xfffffc00.toInt()) {

      AddressBookSearch(
        orgNodeId = orgNodeId,
        locationOrgNodeId = locationOrgNodeId,
        dataType = dataType,
        orgInfo = orgInfo,
        personInfo = personInfo,
        icon = icon,
        title = title,
        titleFlags = titleFlags,
        subTitle = subTitle,
        subTitleFlags = subTitleFlags
      )
    } else {
      // Parameter types follow the declaration order of the ten properties, then an int mask and
      // the marker class; the marker argument is passed as null.
      val localConstructor: Constructor<AddressBookSearch> = this.constructorRef ?:
          AddressBookSearch::class.java.getDeclaredConstructor(Long::class.javaObjectType, Long::class.javaObjectType, String::class.java, OrgInfo::class.java, PersonInfo::class.java, String::class.java, String::class.java, List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
              this.constructorRef = it}
      localConstructor.newInstance(
          orgNodeId,
          locationOrgNodeId,
          dataType,
          orgInfo,
          personInfo,
          icon,
          title,
          titleFlags,
          subTitle,
          subTitleFlags,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AddressBookSearch?) {
    // The adapter does not accept a null object; callers that need JSON null must wrap it with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Key order in the output is fixed as below, whatever order the input used.
    writer.beginObject()
    writer.name("orgNodeId")
    nullableLongAdapter.toJson(writer, value_.orgNodeId)
    writer.name("locationOrgNodeId")
    nullableLongAdapter.toJson(writer, value_.locationOrgNodeId)
    writer.name("dataType")
    nullableStringAdapter.toJson(writer, value_.dataType)
    writer.name("orgInfo")
    nullableOrgInfoAdapter.toJson(writer, value_.orgInfo)
    writer.name("personInfo")
    nullablePersonInfoAdapter.toJson(writer, value_.personInfo)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("titleFlags")
    nullableListOfStringAdapter.toJson(writer, value_.titleFlags)
    writer.name("subTitle")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("subTitleFlags")
    nullableListOfStringAdapter.toJson(writer, value_.subTitleFlags)
    writer.endObject()
  }
}
