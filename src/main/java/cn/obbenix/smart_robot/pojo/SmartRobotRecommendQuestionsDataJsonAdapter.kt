package cn.obbenix.smart_robot.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes SmartRobotRecommendQuestionsData. Both lists are optional but must not be null.
 */
internal class SmartRobotRecommendQuestionsDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SmartRobotRecommendQuestionsData>() {
    /**
     * The index order here must match the branches of fromJson, where 0 is nav_sections and 1 is
     * questions.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nav_sections", "questions")

    private val navSectionsAdapter: JsonAdapter<List<SmartRobotRecommendNavSection>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        SmartRobotRecommendNavSection::class.java), emptySet(), "navSections")

    private val questionsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "questions")

    @Volatile
    private var constructorRef: Constructor<SmartRobotRecommendQuestionsData>? = null

    override fun fromJson(reader: JsonReader): SmartRobotRecommendQuestionsData {
        var navSections: List<SmartRobotRecommendNavSection>? = null
        var questions: List<String>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each element is parsed by the SmartRobotRecommendNavSection adapter. A null
                    // list throws rather than defaulting to empty.
                    navSections = navSectionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "navSections", "nav_sections", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    questions = questionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "questions", "questions", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are cleared, so both lists were read and are non-null.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constuctor directly
            return SmartRobotRecommendQuestionsData(
                navSections = navSections as List<SmartRobotRecommendNavSection>,
                questions = questions as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            SmartRobotRecommendQuestionsData::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // The constructor is cached so the reflective lookup runs at most once per
                    // adapter in the normal case.
                    this.constructorRef = it
                }
            // A set bit makes the constructor use emptyList() for that argument. For example, with
            // only "questions" present the mask is 0xfffffffd and navSections becomes empty.
            return localConstructor.newInstance(
                navSections,
                questions,
                mask0, // 2
                null // 3
            )
        }
    }

    /**
     * A null value is rejected, and both keys are always written.
     */
    override fun toJson(writer: JsonWriter, value_: SmartRobotRecommendQuestionsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nav_sections")
        navSectionsAdapter.toJson(writer, value_.navSections)
        writer.name("questions")
        questionsAdapter.toJson(writer, value_.questions)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SmartRobotRecommendQuestionsData").append(')')
    }
}
