// Stand-in for Groupie (com.xwray.groupie), which no registry that this build reaches serves: the
// members the frame module calls. Groups flatten into the adapter's rows; update() replaces them.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface Group {
    fun getItemCount(): Int
    fun getItem(position: Int): Item<*>
    fun setObserver(observer: (() -> Unit)?) {}
}

open class GroupieViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
    var item: Item<*>? = null
}

abstract class Item<VH : GroupieViewHolder> : Group {
    abstract fun getLayout(): Int
    abstract fun bind(viewHolder: VH, position: Int)
    open fun createViewHolder(itemView: View): VH {
        @Suppress("UNCHECKED_CAST")
        return GroupieViewHolder(itemView) as VH
    }
    open fun isSameAs(other: Item<*>): Boolean = this === other
    open fun hasSameContentAs(other: Item<*>): Boolean = this == other
    open fun onViewAttachedToWindow(viewHolder: VH) {}
    open fun bind(viewHolder: VH, position: Int, payloads: List<Any>) = bind(viewHolder, position)
    open fun getChangePayload(newItem: Item<*>): Any? = null
    internal var changed: ((Any?) -> Unit)? = null
    /** Rebinds this item's row, with [payload] when given. */
    fun notifyChanged(payload: Any? = null) { changed?.invoke(payload) }
    open fun onViewDetachedFromWindow(viewHolder: VH) {}
    override fun getItemCount() = 1
    override fun getItem(position: Int): Item<*> = this
}

/** A group of items under an optional header and over an optional footer, with an optional view shown while it is empty. */
open class Section : Group {
    private val children = mutableListOf<Group>()
    private var placeholder: Group? = null
    private var header: Group? = null
    private var observer: (() -> Unit)? = null
    protected fun notifyChanged() { observer?.invoke() }
    override fun setObserver(observer: (() -> Unit)?) { this.observer = observer }
    fun setPlaceholder(group: Group) { placeholder = group; observer?.invoke() }
    fun removePlaceholder() { placeholder = null; observer?.invoke() }
    fun setHeader(group: Group) { header = group; observer?.invoke() }
    fun removeHeader() { header = null; observer?.invoke() }
    private var footer: Group? = null
    fun setFooter(group: Group) { footer = group; observer?.invoke() }
    fun removeFooter() { footer = null; observer?.invoke() }
    val groups: List<Group> get() = children
    open fun update(groups: Collection<Group>) { children.clear(); children.addAll(groups); observer?.invoke() }
    fun add(group: Group) { children.add(group); observer?.invoke() }
    fun addAll(groups: Collection<Group>) { children.addAll(groups); observer?.invoke() }
    fun addAll(position: Int, groups: Collection<Group>) { children.addAll(position, groups); observer?.invoke() }
    fun remove(group: Group) { children.remove(group); observer?.invoke() }
    fun clear() { children.clear(); observer?.invoke() }
    private fun shown(): List<Group> = listOfNotNull(header) + (if (children.sumOf { it.getItemCount() } == 0) listOfNotNull(placeholder) else children) + listOfNotNull(footer)
    override fun getItemCount() = shown().sumOf { it.getItemCount() }
    override fun getItem(position: Int): Item<*> = itemAt(shown(), position)
}

internal fun itemAt(groups: List<Group>, position: Int): Item<*> {
    var p = position
    for (g in groups) {
        if (p < g.getItemCount()) return g.getItem(p)
        p -= g.getItemCount()
    }
    throw IndexOutOfBoundsException("$position")
}

fun interface OnItemClickListener {
    fun onItemClick(item: Item<*>, view: View)
}

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private val groups = mutableListOf<Group>()
    private var onItemClickListener: OnItemClickListener? = null
    private val changed: () -> Unit = { notifyDataSetChanged() }

    fun setOnItemClickListener(listener: OnItemClickListener?) { onItemClickListener = listener }
    fun add(group: Group) { group.setObserver(changed); groups.add(group); notifyDataSetChanged() }
    fun addAll(list: Collection<Group>) { list.forEach { it.setObserver(changed) }; groups.addAll(list); notifyDataSetChanged() }
    fun update(list: Collection<Group>) { groups.clear(); addAll(list) }
    fun clear() { groups.clear(); notifyDataSetChanged() }
    fun getItem(position: Int): Item<*> = itemAt(groups, position)
    fun getGroupCount() = groups.size

    override fun getItemCount() = groups.sumOf { it.getItemCount() }
    override fun getItemViewType(position: Int) = getItem(position).getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val item = (0 until itemCount).map { getItem(it) }.first { it.getLayout() == viewType }
        return item.createViewHolder(view) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewAttachedToWindow(holder: VH) { (holder.item as? Item<VH>)?.onViewAttachedToWindow(holder) }

    @Suppress("UNCHECKED_CAST")
    override fun onViewDetachedFromWindow(holder: VH) { (holder.item as? Item<VH>)?.onViewDetachedFromWindow(holder) }

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position) as Item<VH>
        holder.item = item
        item.changed = { payload -> (0 until itemCount).firstOrNull { getItem(it) === item }?.let { notifyItemChanged(it, payload) } }
        item.bind(holder, position, payloads)
        onItemClickListener?.let { listener -> holder.root.setOnClickListener { v -> listener.onItemClick(item, v) } }
    }
}

open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()
