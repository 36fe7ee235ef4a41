package cn.obbenix.ui.items

import android.app.Dialog
import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import item.BindingItem
import util.ViewUtils

/** Lists a form field's choices; the one tapped is handed to [onChoose] and the dialog closes. */
class ChoiceFormDialog<T>(context: Context, title: String, items: List<Item<T, *>>, onChoose: (T) -> Unit) : Dialog(context) {

    /** A choice: [data] is the value it stands for. */
    abstract class Item<T, B : ViewDataBinding>(val data: T) : BindingItem<B>()

    init {
        setTitle(title)
        val adapter = GroupieAdapter()
        adapter.update(items)
        @Suppress("UNCHECKED_CAST")
        adapter.setOnItemClickListener { item, _ ->
            onChoose((item as Item<T, *>).data)
            dismiss()
        }
        setContentView(RecyclerView(context).also { ViewUtils.setupRecyclerView(it, adapter) })
    }
}
