/*
 * Reads and writes DepartmentDetail as a JSON object through Moshi. fromJson matches each key to
 * an index, hands the value to a typed adapter that fields of the same type share, and clears one
 * mask bit per key it reads; unknown keys are skipped. If all eleven keys appear, it calls the
 * primary constructor directly. Otherwise it calls the Kotlin synthetic defaults constructor,
 * looked up by reflection and cached in constructorRef, and passes the mask so that omitted fields
 * take their declared defaults. toJson writes the eleven names in declaration order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DepartmentDetailJsonAdapter(moshi: Moshi) : JsonAdapter<DepartmentDetail>() {

    /**
     * The option order fixes the index that selectName returns: entry n here is case n in fromJson
     * and mask bit 1 shl n, so reordering one means changing all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nodeId",
            "nodeName", "superiorName", "parentId", "createTime", "memberCount", "onDutyCount",
            "newJoinTheMonthCount", "leaveTheMonthCount", "constructionProjectsNum",
            "adminUsers")

    /**
     * This single adapter serves nodeId, parentId and createTime.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "nodeId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "nodeName")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
            "memberCount")

    /**
     * Built from the parameterized type List<ManagerUser>, so that the element adapter is resolved
     * for ManagerUser.
     */
    private val nullableListOfManagerUserAdapter: JsonAdapter<List<ManagerUser>?> =
            moshi.adapter<List<ManagerUser>?>(Types.newParameterizedType(List::class.java, ManagerUser::class.java),
            emptySet(), "adminUsers")

    /**
     * Filled on the first decode that lacks a key. Volatile publishes the found constructor to
     * other threads; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DepartmentDetail>? = null

    override fun toString(): String = StringBuilder(38).append("GeneratedJsonAdapter(").append("DepartmentDetail")
            .append(')').toString()

    override fun fromJson(reader: JsonReader): DepartmentDetail {
        var result0: Long? = null
        var result1: String? = null
        var result2: String? = null
        var result3: Long? = null
        var result4: Long? = null
        var result5: Int? = null
        var result6: Int? = null
        var result7: Int? = null
        var result8: Int? = null
        var result9: Int? = null
        var result10: List<ManagerUser>? = null
        // Starts with all bits set. A set bit means "use the default", and field n clears bit 1
        // shl n. With only nodeId and memberCount present, bits 0x1 and 0x20 clear, giving
        // 0xFFFFFFDE.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options.
            when (reader.selectName(this.options)) {
                0 -> {
                    result0 = this.nullableLongAdapter.fromJson(reader)
                    // A present key clears its bit even when its value is null, so an explicit
                    // null replaces a default such as memberCount's 0.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    result1 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    result2 = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    result3 = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    result4 = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    result5 = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    result6 = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    result7 = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    result8 = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    result9 = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    result10 = this.nullableListOfManagerUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Both the name and its value must be consumed so that the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All eleven fields present: no defaults needed
        if (mask0 == 0xfffff800.toInt()) {
            return DepartmentDetail(
                    nodeId = result0, nodeName = result1,
                    superiorName = result2, parentId = result3, createTime = result4,
                    memberCount = result5, onDutyCount = result6,
                    newJoinTheMonthCount = result7, leaveTheMonthCount = result8,
                    constructionProjectsNum = result9, adminUsers = result10
                    )
        } else {
            // The parameter list is the eleven field types followed by the int mask and
            // DefaultConstructorMarker, matching the synthetic constructor that Kotlin generates
            // for default arguments.
            val localConstructorRef = this.constructorRef ?:
                    DepartmentDetail::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                    String::class.java, String::class.java, Long::class.javaObjectType, Long::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, List::class.java, Integer.TYPE,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
             // The marker argument is passed as null. If memberCount was absent, bit 0x20 stays
             // set and the constructor substitutes 0 for result5.
             return localConstructorRef.newInstance(result0,
                    result1, result2, result3, result4, result5, result6, result7, result8, result9, result10, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DepartmentDetail?) {
        if (value == null) {
            // Only non-null values are accepted, so callers that need null must use nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Each name written matches its options entry, so that output read back through fromJson
        // lands in the same fields.
        writer.name("nodeId")
        this.nullableLongAdapter.toJson(writer, value.nodeId)
        writer.name("nodeName")
        this.nullableStringAdapter.toJson(writer, value.nodeName)
        writer.name("superiorName")
        this.nullableStringAdapter.toJson(writer, value.superiorName)
        writer.name("parentId")
        this.nullableLongAdapter.toJson(writer, value.parentId)
        writer.name("createTime")
        this.nullableLongAdapter.toJson(writer, value.createTime)
        writer.name("memberCount")
        this.nullableIntAdapter.toJson(writer, value.memberCount)
        writer.name("onDutyCount")
        this.nullableIntAdapter.toJson(writer, value.onDutyCount)
        writer.name("newJoinTheMonthCount")
        this.nullableIntAdapter.toJson(writer, value.newJoinTheMonthCount)
        writer.name("leaveTheMonthCount")
        this.nullableIntAdapter.toJson(writer, value.leaveTheMonthCount)
        writer.name("constructionProjectsNum")
        this.nullableIntAdapter.toJson(writer, value.constructionProjectsNum)
        writer.name("adminUsers")
        this.nullableListOfManagerUserAdapter.toJson(writer, value.adminUsers)
        writer.endObject()
    }
}
