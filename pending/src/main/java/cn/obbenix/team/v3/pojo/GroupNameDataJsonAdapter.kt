/*
 * Converts between JSON objects and GroupNameData for Moshi, reading eight named properties
 * through adapters for strings, TotalStatData, arbitrary values and GroupNameExtData. fromJson
 * records in a bitmask which keys appeared. When all eight were seen, it uses the primary
 * constructor. Otherwise it uses a reflective constructor that takes the mask, so absent
 * properties fall back to their declared defaults. That reflective constructor is looked up once
 * and cached in a volatile field, and toJson writes all eight names in a fixed order.
 */
package cn.obbenix.team.v3.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import vm.Util

class GroupNameDataJsonAdapter(moshi: Moshi) : JsonAdapter<GroupNameData>() {

    /**
     * selectName returns the index of the matched name, so indices 0..7 here must line up with the
     * when branches and with the mask bits cleared in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("groupName", "groupCode", "groupIcon", "stat", "label", "value", "workerSingleTodo", "ext")

    /**
     * One String adapter serves groupName, groupCode, groupIcon, label and value; the name
     * argument only labels error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "groupName")

    private val nullableTotalStatDataAdapter: JsonAdapter<TotalStatData?> = moshi.adapter(TotalStatData::class.java,
        emptySet(), "stat")

    /**
     * workerSingleTodo is read as Any, so it comes back as whatever Moshi's object adapter builds
     * from the JSON value, such as maps, lists, strings, numbers or booleans.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
        "workerSingleTodo")

    private val nullableGroupNameExtDataAdapter: JsonAdapter<GroupNameExtData?> = moshi.adapter(GroupNameExtData::class.java, emptySet(), "ext")

    /**
     * Holds the defaults constructor once it has been looked up; null means no lookup yet, and
     * volatile makes a stored value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<GroupNameData>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GroupNameData").append(')') }

    override fun fromJson(reader: JsonReader): GroupNameData {
        var groupName: String? = null
        var groupCode: String? = null
        var groupIcon: String? = null
        var stat: TotalStatData? = null
        var label: String? = null
        var value: String? = null
        var workerSingleTodo: Any? = null
        var ext: GroupNameExtData? = null
        // Every bit starts set, and reading the property at options index N clears bit N; a bit
        // still set later tells the defaults constructor to use that parameter's default. Example:
        // only groupName and stat present clears bits 0 and 3, giving 0xfffffff6.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still clears the bit, so an explicit null replaces the default
                    // instead of triggering it; a repeated key simply overwrites the earlier
                    // value.
                    groupName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    groupCode = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    groupIcon = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    stat = this.nullableTotalStatDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    label = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    value = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    workerSingleTodo = this.nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                7 -> {
                    ext = nullableGroupNameExtDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Equal only when bits 0..7 were all cleared, meaning every key appeared and no defaults
        // are needed.
        if (mask0 == 0xffffff00.toInt()) {

            return GroupNameData(
                groupName = groupName,
                groupCode = groupCode,
                groupIcon = groupIcon,
                stat = stat,
                label = label,
                value = value,
                workerSingleTodo = workerSingleTodo,
                ext = ext
            )
        }
        // Some properties were absent; use the synthetic defaults constructor.
        val localConstructor: Constructor<GroupNameData>? = this.constructorRef
        val finalConstructor: Constructor<GroupNameData>
        if (localConstructor == null) {
            // The parameter list is the eight properties followed by the int mask and the marker
            // type, matching Kotlin's constructor for default arguments.
            finalConstructor =
                GroupNameData::class
                    .java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java,
                        TotalStatData::class.java, String::class.java,
                        String::class.java, Any::class.java,
                        GroupNameExtData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = finalConstructor
        } else {
            finalConstructor = localConstructor
        }
        // The trailing null fills the marker parameter.
        return finalConstructor.newInstance(groupName, groupCode, groupIcon, stat, label, value,
            workerSingleTodo, ext, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: GroupNameData?) {
        // Wrapping the adapter with nullSafe() handles null values before this method is reached.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("groupName")
        // Null properties are still handed to the writer, which emits or drops them according to
        // its serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.groupName)
        writer.name("groupCode")
        this.nullableStringAdapter.toJson(writer, value_.groupCode)
        writer.name("groupIcon")
        this.nullableStringAdapter.toJson(writer, value_.groupIcon)
        writer.name("stat")
        this.nullableTotalStatDataAdapter.toJson(writer, value_.stat)
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value")
        this.nullableStringAdapter.toJson(writer, value_.value)
        writer.name("workerSingleTodo")
        this.nullableAnyAdapter.toJson(writer, value_.workerSingleTodo)

        writer.name("ext")
        this.nullableGroupNameExtDataAdapter.toJson(writer, value_.ext)
        writer.endObject()
    }
}
