/*
 * Reads and writes ProjectTreeBean as a JSON object with the keys unitId, unitName and
 * workspaceList, using per-type Moshi delegates. fromJson records seen keys in a bitmask. It
 * builds the bean directly when all three keys are present, and otherwise calls the Kotlin
 * defaults constructor, found by reflection once and then cached. toJson writes the three keys in
 * fixed order.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class ProjectTreeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ProjectTreeBean>() {
    /**
     * Indices 0 to 2 here match the when branches and the bits 1, 2 and 4 cleared in mask0, so a
     * change to this list must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("unitId", "unitName",
            "workspaceList")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "unitId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "unitName")

    private val nullableListOfOrganizationTreeBeanAdapter:
            JsonAdapter<List<OrganizationTreeBean>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            OrganizationTreeBean::class.java), emptySet(), "workspaceList")

    @Volatile
    private var constructorRef: Constructor<ProjectTreeBean>? = null

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ProjectTreeBean").append(')') }

    override fun fromJson(reader: JsonReader): ProjectTreeBean {
        // -1 has every bit set, but only the low three are used; each is cleared when its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        var unitId: Long? = null
        var unitName: String? = null
        var workspaceList: List<OrganizationTreeBean>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    unitId = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    unitName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    workspaceList =
                            this.nullableListOfOrganizationTreeBeanAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared, so this branch runs only when all three keys
        // appeared. For example, a missing unitName leaves bit 1 set, giving mask0 = -6, and the
        // defaults constructor then supplies unitName's null default.
        @Suppress("UNCHECKED_CAST")
        if (mask0 == -8) {
            return ProjectTreeBean(unitId, unitName, workspaceList)
        } else {
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list is the three property types, followed by the int mask and the
                // marker, matching the constructor Kotlin generates for default arguments.
                localConstructor = ProjectTreeBean::class.java
                        .getDeclaredConstructor(Long::class.javaObjectType,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = localConstructor
            }
            // Set bits in the mask select defaults. Bits 3 and above stay set but correspond to no
            // parameter.
            return localConstructor!!.newInstance(unitId, unitName, workspaceList, mask0, null)
            }
    }

    /**
     * A null value throws rather than writing JSON null; use nullSafe for nullable values. Each
     * property is written through the delegate that reads it.
     */
    override fun toJson(writer: JsonWriter, value: ProjectTreeBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("unitId")
        this.nullableLongAdapter.toJson(writer, value.unitId)
        writer.name("unitName")
        this.nullableStringAdapter.toJson(writer, value.unitName)
        writer.name("workspaceList")
        this.nullableListOfOrganizationTreeBeanAdapter.toJson(writer, value.workspaceList)
        writer.endObject()
    }
}
