package cn.obbenix.ui.items

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.ViewDataBinding
import cn.obbenix.ui.pojo.Form
import item.BindingItem

/** A form row: the field's name and its value; typed text goes back into the form, a tap runs the form's action. */
abstract class FormItem<B : ViewDataBinding>(val form: Form<*>) : BindingItem<B>() {

    abstract fun B.getTitleView(): TextView

    abstract fun B.getValueView(): TextView

    @Suppress("UNCHECKED_CAST")
    override fun bind(viewBinding: B, position: Int) {
        viewBinding.getTitleView().text = form.name
        val valueView = viewBinding.getValueView()
        valueView.hint = form.hint
        (valueView.tag as? TextWatcher)?.let { valueView.removeTextChangedListener(it) }
        valueView.text = form.value?.toString()
        if (valueView is EditText) valueView.tag = valueView.doAfterTextChanged { (form as Form<String>).value = it?.toString() }
        viewBinding.root.setOnClickListener(form.onClick)
    }
}
