/*
 * Describes a profession for a sectioned list: header rows reuse the same type with sentinel
 * values, while normal rows carry a hot flag, a selection flag and the pinyin first letter of the
 * name.
 */
package cn.obbenix.manager.model.pojo

import cn.obbenix.manager.common.getPinYinFirstLetter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zenletor.core.recycler.entity.SectionEntity
import java.io.Serializable

data class Profession(val id: Long, val name: String?, @SerializedName("isHot") val hot: Int) : SectionEntity,
    Serializable {
    companion object {
        fun createHeader(name: String?): Profession {
            return Profession(-1, name, -1)
        }
    }

    @Expose
    var isSelected: Boolean = false

    /**
     * Matches only rows built by createHeader, where id and hot are both -1.
     */
    override fun isHeader() = id == -1L && hot == -1


    val isHot: Boolean
        get() = hot == 1

    val firstLetter: String
        get() = name.getPinYinFirstLetter()
}
