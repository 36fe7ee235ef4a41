/*
 * A selectable row in a choice dialog for an area given as a string map. Each bind reads the title
 * and content entries and marks the row selected when the shared form's current value equals this
 * item's data. Equality and hashing both combine the area map and the form.
 */
package cn.obbenix.nim.ui.team.items

import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.NimItemPersonalAreaBinding
import cn.obbenix.ui.items.ChoiceFormDialog
import cn.obbenix.ui.pojo.Form

class PersonAreaItem(val area: Map<String, String>, val form: Form<Map<String, String>>) : ChoiceFormDialog.Item<Map<String, String>, NimItemPersonalAreaBinding>(area) {

    override fun bind(viewBinding: NimItemPersonalAreaBinding, position: Int) {
        val value = form.value
        // Reads the "title" and "content" keys, so a map without them shows empty text.
        viewBinding.title.text = area["title"]
        viewBinding.content.text = area["content"]
        // Map equality compares entries, so two separate maps with the same entries both show as
        // selected.
        viewBinding.selectView.isSelected = value != null && value == data
    }

    override fun getLayout(): Int {
        return R.layout.nim_item_personal_area
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonAreaItem) return false
        if (area != other.area) return false
        if (form != other.form) return false
        return true
    }

    /**
     * Mixes the same two fields that equals compares, so equal items get equal hashes.
     */
    override fun hashCode(): Int {
        var result = area.hashCode()
        result = 31 * result + form.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonAreaItem(area=$area, form=$form)"
    }

}
