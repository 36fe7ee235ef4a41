package items

import android.view.View
import android.widget.ImageView
import cn.obbenix.app.login.R
import cn.obbenix.app.login.pojo.PictureBean
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import com.zenletor.core.ext.load

/** A picture of past work; while [editable], its delete mark hands it to [onRemove]. */
class PictureGridItem(private val bean: PictureBean, private val editable: Boolean, private val onRemove: (PictureBean) -> Unit) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.login_item_picture_grid

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.findViewById<ImageView>(R.id.ivPicture)!!.load(viewHolder.root.context, bean.url ?: bean.path)
        viewHolder.root.findViewById<View>(R.id.ivDelete)!!.apply {
            visibility = if (editable) View.VISIBLE else View.GONE
            setOnClickListener { onRemove(bean) }
        }
    }
}

/** The tile that adds pictures after the [count] there are. */
class AddPictureItem(private val count: Int, private val onAdd: () -> Unit) : Item<GroupieViewHolder>() {
    override fun getLayout() = R.layout.login_item_add_picture

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.setOnClickListener { onAdd() }
    }

    override fun isSameAs(other: com.xwray.groupie.Item<*>) = other is AddPictureItem && other.count == count
}
