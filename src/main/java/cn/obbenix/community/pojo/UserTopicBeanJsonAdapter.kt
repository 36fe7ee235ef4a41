/*
 * Converts between JSON objects and UserTopicBean using Moshi. fromJson matches the keys page,
 * pageSize, totalCount and list against a fixed option table and reads each one through a nullable
 * delegate adapter. It also clears one bit of a mask for each key it sees. The mask then decides
 * between the plain constructor and a cached Kotlin defaults constructor. toJson writes the same
 * four keys in a fixed order.
 */
package cn.obbenix.community.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class UserTopicBeanJsonAdapter(moshi: Moshi): JsonAdapter<UserTopicBean>() {
    /**
     * The order of these names matters: selectName returns an index into this list, and the
     * branches 0 to 3 and mask bits 0x1 to 0x8 in fromJson follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "pageSize", "totalCount", "list")

    /**
     * One adapter serves page, pageSize and totalCount; the boxed Int type lets a JSON null read
     * as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "page")

    private val nullableMutableListOfTopicBeanAdapter: JsonAdapter<List<TopicBean>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TopicBean::class.java), emptySet(), "list")

    /**
     * Filled on the first object that lacks a key and reused after that; two threads racing here
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserTopicBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "UserTopicBean" + ')'

    override fun fromJson(reader: JsonReader): UserTopicBean {
        var page: Int? = null
        var pageSize: Int? = null
        var totalCount: Int? = null
        var list: List<TopicBean>? = null
        // Starts with every bit set, and bit n is cleared when option n is read, so a key present
        // with a null value still counts as present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    page = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    pageSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    totalCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    list = nullableMutableListOfTopicBeanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // All four fields were present, so the primary constructor can be used directly
        if (mask0 == -16) {
            return UserTopicBean(
                    page = page,
                    pageSize = pageSize,
                    totalCount = totalCount,
                    list = list
            )
        } else {
            // Example: with only page and list present, mask0 is -1 with 0x1 and 0x8 cleared,
            // which is -10. Bits 0x2 and 0x4 stay set, so the defaults constructor fills pageSize
            // and totalCount with their declared defaults; the final null fills the marker
            // parameter.
            val localConstructor: Constructor<UserTopicBean> = this.constructorRef ?:
                    UserTopicBean::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaObjectType, MutableList::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                    page,
                    pageSize,
                    totalCount,
                    list,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserTopicBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("pageSize")
        nullableIntAdapter.toJson(writer, value_.pageSize)
        writer.name("totalCount")
        nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.name("list")
        nullableMutableListOfTopicBeanAdapter.toJson(writer, value_.list)
        writer.endObject()
    }
}
