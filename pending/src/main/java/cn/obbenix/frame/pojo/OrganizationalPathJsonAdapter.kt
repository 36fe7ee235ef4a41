package cn.obbenix.frame.pojo

import com.squareup.moshi.h
import com.squareup.moshi.m_2
import com.squareup.moshi.s_2
import com.squareup.moshi.v_2

import fm.c_2

class OrganizationalPathJsonAdapter(moshi: v_2) : h<OrganizationalPath>() {
    /**
     * Index 0 here is the nodeName branch in fromJson.
     */
    private val options: m_2.a_2 = m_2.a_2.a("nodeName")

    private val stringAdapter: h<String> = moshi.f(String::class.java, emptySet(), "nodeName")

    override fun toString(): String = buildString(capacity = 40) {
        append("GeneratedJsonAdapter(").append("OrganizationalPath").append(')')
    }

    override fun fromJson(reader: m_2): OrganizationalPath {
        var nodeName: String? = null
        reader.c()
        while (reader.g()) {
            when (reader.E(options)) {
                -1 -> {
                    // Skip unknown properties
                    reader.I()
                    reader.J()
                }
                // An explicit null throws here, while an absent key is caught after the loop.
                0 -> nodeName = stringAdapter.fromJson(reader) ?: throw c_2.w("nodeName",
                    "nodeName", reader)
            }
        }
        reader.e()
        return OrganizationalPath(
          nodeName = nodeName ?: throw c_2.o("nodeName", "nodeName", reader)
        )
    }

    override fun toJson(writer: s_2, value_: OrganizationalPath?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("nodeName")
        stringAdapter.toJson(writer, value_.nodeName)
        writer.f()
    }
}
