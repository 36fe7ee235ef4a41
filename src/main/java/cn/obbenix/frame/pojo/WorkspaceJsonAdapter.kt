/*
 * Converts Workspace to and from JSON objects with Moshi. fromJson reads fields by their index in
 * options and skips unknown keys. localMask records whether jobCodes appeared. If it did, the
 * primary constructor is used. If not, a default-argument constructor is looked up by reflection,
 * cached in constructorRef, and given the mask so Kotlin supplies jobCodes' default.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WorkspaceJsonAdapter(moshi: Moshi) : JsonAdapter<Workspace>() {
    private val options: JsonReader.Options = JsonReader.Options.of("workspaceId", "workspaceName", "icon", "jobCodes")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "workspaceId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "workspaceName")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "jobCodes")

    @Volatile
    private var constructorRef: Constructor<Workspace>? = null

    override fun fromJson(reader: JsonReader): Workspace {
        // All bits start set. Bit 3 (0x8) stands for jobCodes, the fourth constructor parameter.
        var localMask = -1
        reader.beginObject()
        var workspaceId: Long? = null
        var workspaceName: String? = null
        var icon: String? = null
        var jobCodes: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> workspaceId = nullableLongAdapter.fromJson(reader)
                1 -> workspaceName = nullableStringAdapter.fromJson(reader)
                2 -> icon = nullableStringAdapter.fromJson(reader)
                3 -> {
                    jobCodes = nullableListOfStringAdapter.fromJson(reader)
                    // Clearing bit 3 records that the key was present, even with a JSON null. For
                    // example, -1 and inv(0x8) gives 0xfffffff7.
                    localMask = localMask and 0x00000008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body holding only workspaceId leaves the mask at -1, so it takes the reflective path.
        if (localMask == 0xfffffff7.toInt()) {
            return Workspace(
                workspaceId = workspaceId,
                workspaceName = workspaceName,
                icon = icon,
                jobCodes = jobCodes
            )
        }
        // jobCodes 缺省时走带默认参数的合成构造函数
        val constructorRef: Constructor<Workspace> = this.constructorRef ?: Workspace::class.java.getDeclaredConstructor(Long::class.javaObjectType,String::class.java,String::class.java,List::class.java,Int::class.java,Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter.
        val instance = constructorRef.newInstance(workspaceId,workspaceName,icon,jobCodes,localMask,null)
        return  instance as Workspace
    }

    override fun toJson(writer: JsonWriter, value_: Workspace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("workspaceId")
        nullableLongAdapter.toJson(writer, value_.workspaceId)
        writer.name("workspaceName")
        nullableStringAdapter.toJson(writer, value_.workspaceName)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("jobCodes")
        nullableListOfStringAdapter.toJson(writer, value_.jobCodes)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 is exact: 21 characters for "GeneratedJsonAdapter(", 9 for "Workspace" and 1
        // for ")".
        return StringBuilder(31).append("GeneratedJsonAdapter(").append("Workspace").append(')').toString()
    }
}
