/*
 * A form row that hands the FormItem base its title view and a TextView for the value. Binding the
 * form into these views is left to the base class.
 */
package cn.obbenix.nim.ui.team.items

import android.widget.TextView
import cn.obbenix.nim.R
import cn.obbenix.nim.databinding.NimItemCreateTeamTextFormBinding
import cn.obbenix.ui.items.FormItem
import cn.obbenix.ui.pojo.Form

class TextFormItem(form: Form<String>): FormItem<NimItemCreateTeamTextFormBinding>(form) {

    override fun getLayout(): Int {
        return R.layout.nim_item_create_team_text_form
    }

    override fun NimItemCreateTeamTextFormBinding.getTitleView(): TextView {
        return fieldName
    }

    override fun NimItemCreateTeamTextFormBinding.getValueView(): TextView {
        return valueText
    }
}
