/*
 * Reads and writes AddressBookHome as a JSON object with the keys topNode, departmentNodes and
 * participatedUnit. Each field goes through its own nullable delegate adapter, obtained from the
 * Moshi instance at construction. While reading, a bitmask records which keys appeared. If all
 * three keys appeared, the primary constructor is called directly. Otherwise a reflected
 * default-arguments constructor gets the mask, so absent fields keep their declared defaults.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker

class AddressBookHomeJsonAdapter(moshi: Moshi) : JsonAdapter<AddressBookHome>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("topNode", "departmentNodes", "participatedUnit")

    private val nullableAddressBookNodeAdapter: JsonAdapter<AddressBookNode?> =
        moshi.adapter(AddressBookNode::class.java, emptySet(), "topNode")

    private val nullableListOfAddressBookNodeAdapter: JsonAdapter<List<AddressBookNode>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AddressBookNode::class.java),
            emptySet(), "departmentNodes"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "participatedUnit")

    // Cached synthetic constructor that applies default values for absent fields
    @Volatile
    private var constructorRef: Constructor<AddressBookHome>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AddressBookHome").append(')') }

    override fun fromJson(reader: JsonReader): AddressBookHome {
        var topNode: AddressBookNode? = null
        var departmentNodes: List<AddressBookNode>? = null
        var participatedUnit: String? = null
        // All bits start set, and each key that is read clears its own bit (topNode bit 0,
        // departmentNodes bit 1, participatedUnit bit 2); an explicit JSON null still clears the
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    topNode = nullableAddressBookNodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    departmentNodes = nullableListOfAddressBookNodeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    participatedUnit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, if only topNode is present, the mask ends as 0xfffffffe, and bits 1 and 2
        // mark departmentNodes and participatedUnit for defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            AddressBookHome(
                topNode = topNode,
                departmentNodes = departmentNodes,
                participatedUnit = participatedUnit,
            )
        } else {
            // The first partial object looks up and caches the constructor; later calls reuse it.
            val localConstructor: Constructor<AddressBookHome> = this.constructorRef ?:
            AddressBookHome::class.java.getDeclaredConstructor(AddressBookNode::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java) .also { this.constructorRef = it }
            localConstructor.newInstance(topNode, departmentNodes, participatedUnit, mask0, null)
        }
    }

    /**
     * Each of the three names is written in a fixed order, and a null field is passed to its
     * nullable delegate.
     */
    override fun toJson(writer: JsonWriter, value: AddressBookHome?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topNode")
        nullableAddressBookNodeAdapter.toJson(writer, value.topNode)
        writer.name("departmentNodes")
        nullableListOfAddressBookNodeAdapter.toJson(writer, value.departmentNodes)
        writer.name("participatedUnit")
        nullableStringAdapter.toJson(writer, value.participatedUnit)
        writer.endObject()
    }

}
