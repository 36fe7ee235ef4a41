package com.zenletor.core.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.recycler.listener.OnItemClickListener
import com.zenletor.core.recycler.listener.OnItemLongClickListener

/**
 * RecyclerView adapter over a list of items, each bound by [convert] in a view inflated from
 * layoutRes. While the list is empty an empty view, if set, fills the list instead.
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder>(
    @LayoutRes private val layoutRes: Int = 0,
    data: MutableList<T>? = null
) :
    RecyclerView.Adapter<VH>() {

    companion object {
        private const val EMPTY_VIEW = -0x10000
    }

    val data: MutableList<T> = data ?: mutableListOf()
    private var emptyView: View? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var onItemLongClickListener: OnItemLongClickListener? = null

    protected abstract fun convert(holder: VH, item: T?, position: Int)

    protected open fun getLayoutId(viewType: Int) = layoutRes

    protected open fun getDataItemViewType(position: Int) = 0

    private val showEmpty get() = data.isEmpty() && emptyView != null

    fun getItem(position: Int): T? = data.getOrNull(position)

    override fun getItemCount() = if (showEmpty) 1 else data.size

    override fun getItemViewType(position: Int) = if (showEmpty) EMPTY_VIEW else getDataItemViewType(position)

    @Suppress("UNCHECKED_CAST")
    protected open fun createViewHolder(view: View): VH = BaseViewHolder(view) as VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType == EMPTY_VIEW) {
            val frame = FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
            emptyView?.let { (it.parent as? ViewGroup)?.removeView(it); frame.addView(it) }
            return createViewHolder(frame)
        }
        val holder = createViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false))
        holder.itemView.setOnClickListener { v ->
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { onItemClickListener?.onItemClick(this, v, it) }
        }
        holder.itemView.setOnLongClickListener { v ->
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { onItemLongClickListener?.onItemLongClick(this, v, it) } ?: false
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        if (!showEmpty) convert(holder, data[position], position)
    }

    fun setEmptyView(view: View) {
        emptyView = view
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        onItemLongClickListener = listener
    }

    /**
     * Null items are left out.
     */
    fun replaceAll(elements: Collection<T?>?) {
        data.clear()
        elements?.let { data.addAll(it.filterNotNull()) }
        notifyDataSetChanged()
    }

    fun addAll(elements: Collection<T?>?, index: Int = data.size) {
        elements?.let { data.addAll(index, it.filterNotNull()) }
        notifyDataSetChanged()
    }

    fun replace(element: T?, index: Int) {
        if (element == null || index !in data.indices) return
        data[index] = element
        notifyItemChanged(index)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    fun removeAt(index: Int) {
        data.removeAt(index)
        notifyDataSetChanged()
    }
}
