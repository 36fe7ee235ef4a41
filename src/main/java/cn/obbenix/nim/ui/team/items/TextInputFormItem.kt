/*
 * A form row like the text one, but its value view is an input field. The base class gets the
 * field through getValueView, which also sets the input filters.
 */
package cn.obbenix.nim.ui.team.items

import android.text.InputFilter
import android.widget.TextView
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.NimItemCreateTeamTextinputFormBinding
import cn.obbenix.ui.items.FormItem
import cn.obbenix.ui.pojo.Form
import w0.EmojiBlockFilter
import w0.SpecialCharFilter

class TextInputFormItem(form: Form<String>): FormItem<NimItemCreateTeamTextinputFormBinding>(form) {

    override fun getLayout(): Int {
        return R.layout.nim_item_create_team_textinput_form
    }

    override fun NimItemCreateTeamTextinputFormBinding.getTitleView(): TextView {
        return fieldName
    }

    override fun NimItemCreateTeamTextinputFormBinding.getValueView(): TextView {
        // Assigning filters replaces any existing ones, so the two w0 filters and a 20-character
        // length cap are the only filters on the input.
        valueInput.filters = arrayOf(EmojiBlockFilter(), SpecialCharFilter(), InputFilter.LengthFilter(20))
        return valueInput
    }
}
