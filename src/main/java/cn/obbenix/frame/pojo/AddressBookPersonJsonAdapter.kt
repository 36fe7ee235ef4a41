/*
 * Converts a JSON object to an AddressBookPerson and back through Moshi. fromJson reads the eight
 * known keys in any order, skips all others, and records in a bitmask which keys appeared. toJson
 * goes the other way, writing each property under its fixed key. When every key was seen, the
 * primary constructor is called directly; otherwise a reflected defaults constructor gets the
 * mask, so absent properties keep their declared defaults. That reflected constructor is looked up
 * on first need and cached in a shared field.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AddressBookPersonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressBookPerson>() {
    /**
     * The order of keys here fixes the index selectName returns, so each when branch below and its
     * mask bit must stay in step with this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("personId", "realName",
            "phone", "ouName", "jobNames", "mainLabels", "subLabels", "professionNames")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "personId")

    /**
     * One adapter serves realName, phone and ouName alike.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "realName")

    /**
     * One list adapter serves all four list properties.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "jobNames")

    /**
     * Volatile so a constructor stored by one thread is seen by others; concurrent first calls may
     * each look it up before one is stored.
     */
    @Volatile
    private var constructorRef: Constructor<AddressBookPerson>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"AddressBookPerson"})"

    override fun fromJson(reader: JsonReader): AddressBookPerson {
        reader.beginObject()
        var personId: Long? = null
        var realName: String? = null
        var phone: String? = null
        var ouName: String? = null
        var jobNames: List<String>? = null
        var mainLabels: List<String>? = null
        var subLabels: List<String>? = null
        var professionNames: List<String>? = null
        // Every bit starts set, and reading key i clears bit i even when its value is JSON null,
        // so an explicit null in the input still overrides the default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    personId = nullableLongAdapter.fromJson(reader)
                    // Clears bit 0; the last branch clears bit 7, so only the low eight bits ever
                    // change.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    realName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    phone = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    ouName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    jobNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    mainLabels = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    subLabels = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    professionNames = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Reading all eight keys leaves exactly the upper 24 bits set. Example: input with only
        // personId and phone clears bits 0 and 2, giving 0xfffffffa, which fails this test and
        // takes the defaults path.
        return if (mask0 == 0xffffff00.toInt()) {
            AddressBookPerson(
                    personId = personId,
                    realName = realName,
                    phone = phone,
                    ouName = ouName,
                    jobNames = jobNames,
                    mainLabels = mainLabels,
                    subLabels = subLabels,
                    professionNames = professionNames
            )
        } else {
            // Parameter types mirror the eight properties in order, then the int mask and the
            // marker; the Long is boxed to match the nullable property.
            val localConstructor: Constructor<AddressBookPerson> = this.constructorRef ?:
                    AddressBookPerson::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, List::class.java,
                    List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            // Bits still set in mask0 tell the constructor which parameters to replace with their
            // defaults; the trailing null fills the marker slot.
            localConstructor.newInstance(
                    personId,
                    realName,
                    phone,
                    ouName,
                    jobNames,
                    mainLabels,
                    subLabels,
                    professionNames,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null; callers that need null output wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AddressBookPerson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; whether such null pairs reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("personId")
        this.nullableLongAdapter.toJson(writer, value_.personId)
        writer.name("realName")
        this.nullableStringAdapter.toJson(writer, value_.realName)
        writer.name("phone")
        this.nullableStringAdapter.toJson(writer, value_.phone)
        writer.name("ouName")
        this.nullableStringAdapter.toJson(writer, value_.ouName)
        writer.name("jobNames")
        this.nullableListOfStringAdapter.toJson(writer, value_.jobNames)
        writer.name("mainLabels")
        this.nullableListOfStringAdapter.toJson(writer, value_.mainLabels)
        writer.name("subLabels")
        this.nullableListOfStringAdapter.toJson(writer, value_.subLabels)
        writer.name("professionNames")
        this.nullableListOfStringAdapter.toJson(writer, value_.professionNames)
        writer.endObject()
    }
}
