package item

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

/** A data-binding list item; it names its layout by getLayout or getLayoutId. */
abstract class GroupItem<VB : ViewDataBinding> : BindableItem<VB>() {
    open fun getLayoutId(): Int = 0

    override fun getLayout(): Int = getLayoutId()

    open fun isSameItem(other: Item<*>): Boolean = this === other

    open fun isSameContent(other: Item<*>): Boolean = this == other

    override fun isSameAs(other: Item<*>) = isSameItem(other)

    override fun hasSameContentAs(other: Item<*>) = isSameContent(other)
}
