package cn.obbenix.job_hunting.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.pojo.PicBean
import cn.obbenix.job_hunting.pojo.WelfareBean
import com.zenletor.core.ext.load

/** A list the screen edits in place: items set, added at a place, appended. */
abstract class EditableAdapter<T>(layout: Int) : BaseListAdapter<T, BaseViewHolder>(layout) {
    fun setList(list: Collection<T?>?) = replaceAll(list)

    fun addData(item: T, index: Int) {
        data.add(index, item)
        notifyDataSetChanged()
    }

    fun add(item: T) = addData(item, data.size)
}

/** The project's pictures, then the cell adding one; a tap on a child view in [addChildClickViewIds] goes to the child listener. */
class PicAdapter : EditableAdapter<PicBean>(R.layout.job_hunting_item_pic) {
    private val childIds = ArrayList<Int>()
    private var childListener: ((PicAdapter, View, Int) -> Unit)? = null

    fun addChildClickViewIds(vararg ids: Int) = childIds.addAll(ids.toList())

    fun setOnItemChildClickListener(listener: (PicAdapter, View, Int) -> Unit) {
        childListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: PicBean?, position: Int) {
        val adding = item?.itemType == 1
        holder.findView<ImageView>(R.id.iv_pic)?.apply { visibility = if (adding) View.GONE else View.VISIBLE; load(context, item?.url) }
        holder.findView<View>(R.id.iv_delete)?.visibility = if (adding) View.GONE else View.VISIBLE
        holder.findView<View>(R.id.iv_add_pic)?.visibility = if (adding) View.VISIBLE else View.GONE
        childIds.forEach { id -> holder.findView<View>(id)?.setOnClickListener { v -> childListener?.invoke(this, v, holder.bindingAdapterPosition) } }
    }
}

/** The welfare grid: a picked one shows marked. */
class WelfareAdapter : EditableAdapter<WelfareBean>(R.layout.item_platform_publish_recommend_skill) {
    override fun convert(holder: BaseViewHolder, item: WelfareBean?, position: Int) {
        holder.findView<TextView>(R.id.tvName)?.apply {
            text = if (item?.itemType == 1) "+ 自定义" else item?.name
            setTextColor(if (item?.isSelected == true) Color.BLUE else Color.DKGRAY)
            isSelected = item?.isSelected == true
        }
    }
}
