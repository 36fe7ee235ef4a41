/*
 * Converts SearchBean to and from a JSON object with the keys searchContent and searchTime, using
 * Moshi's String and Long adapters. fromJson tracks in a bitmask which keys appeared. It builds
 * the object directly when both keys were seen, and otherwise through a cached default-arguments
 * constructor. toJson always writes both keys.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SearchBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchBean>() {
    /**
     * Order must match the selectName branches in fromJson: 0 is searchContent and 1 is
     * searchTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchContent",
            "searchTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "searchContent")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "searchTime")

    @Volatile
    private var constructorRef: Constructor<SearchBean>? = null

    /**
     * 32 is the exact length of GeneratedJsonAdapter(SearchBean).
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("SearchBean").append(')') }

    override fun fromJson(reader: JsonReader): SearchBean {
        var searchContent: String? = null
        var searchTime: Long? = null
        // Bit value 1 marks searchContent as missing and bit value 2 marks searchTime; reading a
        // key clears its bit.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    searchContent = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and(1u.inv().toInt())
                }

                1 -> {
                    searchTime = this.nullableLongAdapter.fromJson(reader)
                    mask = mask and(2u.inv().toInt())
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both keys were read. With only searchContent present the mask is -2, so the
        // constructor uses searchTime's default, null; because both defaults are null, the result
        // equals passing nulls.
        if (mask == -4) {
            return SearchBean(
                searchContent = searchContent,
                searchTime = searchTime
            )
        } else {
            val localConstructor: Constructor<SearchBean> = this.constructorRef ?:
                    SearchBean::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            return localConstructor.newInstance(
                searchContent,
                searchTime,
                mask,
                null
            )
        }
    }

    /**
     * Throws on a null bean instead of writing JSON null; callers must use nullSafe for that.
     */
    override fun toJson(writer: JsonWriter, value_: SearchBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("searchContent")
        this.nullableStringAdapter.toJson(writer, value_.searchContent)
        writer.name("searchTime")
        this.nullableLongAdapter.toJson(writer, value_.searchTime)
        writer.endObject()
    }
}
