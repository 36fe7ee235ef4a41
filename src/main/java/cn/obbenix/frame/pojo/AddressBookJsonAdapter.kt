/*
 * Converts AddressBook to and from JSON with Moshi. fromJson reads each key through a per-type
 * delegate adapter and clears a mask bit for each defaulted property it finds. It then calls
 * either the plain constructor or the cached Kotlin default-argument constructor. toJson writes
 * all six properties in a fixed order through the same delegates.
 */
package cn.obbenix.frame.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AddressBookJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressBook>() {
    /**
     * A name's position in this list is the index selectName returns, so the numbered branches in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "workspaceType",
        "hasMore",
        "entIcon",
        "workspaces",
        "organizationalNodes"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableWorkspaceTypeAdapter: JsonAdapter<WorkspaceType?> =
        moshi.adapter(WorkspaceType::class.java, emptySet(), "workspaceType")

    /**
     * The boxed Boolean class is used so a JSON null maps to a null hasMore instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "hasMore")

    private val nullableListOfWorkspaceAdapter: JsonAdapter<List<Workspace>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Workspace::class.java),
        emptySet(), "workspaces")

    private val nullableListOfOrganizationalNodeAdapter: JsonAdapter<List<OrganizationalNode>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrganizationalNode::class.java),
        emptySet(), "organizationalNodes")

    /**
     * Cached default-argument constructor; volatile so that a lookup made on one thread is seen by
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<AddressBook>? = null

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AddressBook").append(')')
    }

    public override fun fromJson(reader: JsonReader): AddressBook {
        // Bit mask of defaulted parameters; a cleared bit means the value was read from JSON
        var constructorArgsIndex = -1
        var workspaceType: WorkspaceType? = null
        var hasMore: Boolean? = null
        var entIcon: String? = null
        var workspaces: List<Workspace>? = null
        var organizationalNodes: List<OrganizationalNode>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for an unknown key, whose
            // name and value are then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> {
                    workspaceType = nullableWorkspaceTypeAdapter.fromJson(reader)
                    // Each defaulted property owns one bit: workspaceType 2, hasMore 4, entIcon 8,
                    // workspaces 16, organizationalNodes 32. A key present with an explicit JSON
                    // null still clears its bit, so null replaces the default.
                    constructorArgsIndex = constructorArgsIndex and 2.inv()
                }
                2 -> {
                    hasMore = nullableBooleanAdapter.fromJson(reader)
                    constructorArgsIndex = constructorArgsIndex and 4.inv()
                }
                3 -> {
                    entIcon = nullableStringAdapter.fromJson(reader)
                    constructorArgsIndex = constructorArgsIndex and 8.inv()
                }
                4 -> {
                    workspaces = nullableListOfWorkspaceAdapter.fromJson(reader)
                    constructorArgsIndex = constructorArgsIndex and 16.inv()
                }
                5 -> {
                    organizationalNodes = nullableListOfOrganizationalNodeAdapter.fromJson(reader)
                    constructorArgsIndex = constructorArgsIndex and 32.inv()
                }
            }
        }
        reader.endObject()
        // -63 is -1 with all five bits cleared (-1 - 62), meaning every defaulted property was
        // present; title has no bit. Example: JSON with only title and hasMore gives -1 and
        // 4.inv() = -5, so the else branch runs and the other four properties take their defaults,
        // such as empty lists for workspaces and organizationalNodes.
        return if (constructorArgsIndex == -63) {
            AddressBook(
                title = title,
                workspaceType = workspaceType,
                hasMore = hasMore,
                entIcon = entIcon,
                workspaces = workspaces,
                organizationalNodes = organizationalNodes
            )
        } else {
            var localConstructorRef: Constructor<AddressBook>? = this.constructorRef
            if (localConstructorRef == null) {
                // The synthetic constructor takes the six properties, then the Int mask, then a
                // trailing marker argument, in that order.
                localConstructorRef = AddressBook::class.java.getDeclaredConstructor(String::class.java,
                    WorkspaceType::class.java, Boolean::class.javaObjectType, String::class.java,
                    List::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Set bits in the mask make the constructor ignore those arguments and use the
            // defaults instead; null fills the marker slot.
            localConstructorRef.newInstance(
                title,
                workspaceType,
                hasMore,
                entIcon,
                workspaces,
                organizationalNodes,
                constructorArgsIndex,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AddressBook?
    ) {
        // Null input is rejected; callers that need to write null must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("workspaceType")
        nullableWorkspaceTypeAdapter.toJson(writer, value_.workspaceType)
        writer.name("hasMore")
        nullableBooleanAdapter.toJson(writer, value_.hasMore)
        writer.name("entIcon")
        nullableStringAdapter.toJson(writer, value_.entIcon)
        writer.name("workspaces")
        nullableListOfWorkspaceAdapter.toJson(writer, value_.workspaces)
        writer.name("organizationalNodes")
        nullableListOfOrganizationalNodeAdapter.toJson(writer, value_.organizationalNodes)
        writer.endObject()
    }
}
