// Stand-in for Groupie (com.xwray.groupie): no registry the build may use serves it (it is published
// on JitPack only). Just the members the app calls: an adapter over groups of items, items that bind
// their own layout, and a section whose changes reach the adapter.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class GroupieViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

interface Group {
    val itemCount: Int
    fun getItem(position: Int): Item<*>
    var observer: (() -> Unit)?
}

abstract class Item<VH : GroupieViewHolder> : Group {
    override val itemCount get() = 1
    override fun getItem(position: Int): Item<*> = this
    override var observer: (() -> Unit)? = null
    abstract fun getLayout(): Int
    abstract fun bind(viewHolder: VH, position: Int)
    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH
}

open class Section : Group {
    private val children = mutableListOf<Group>()
    override var observer: (() -> Unit)? = null
    override val itemCount get() = children.sumOf { it.itemCount }
    override fun getItem(position: Int): Item<*> {
        var p = position
        for (g in children) {
            if (p < g.itemCount) return g.getItem(p)
            p -= g.itemCount
        }
        throw IndexOutOfBoundsException("$position")
    }
    open fun add(group: Group) { children += group; observer?.invoke() }
    open fun addAll(groups: Collection<Group>) { children += groups; observer?.invoke() }
    open fun clear() { children.clear(); observer?.invoke() }
}

open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>() {
    private val root = Section().also { it.observer = { notifyDataSetChanged() } }

    fun add(group: Group) {
        group.observer = { notifyDataSetChanged() }
        root.add(group)
    }

    override fun getItemCount() = root.itemCount
    override fun getItemViewType(position: Int) = root.getItem(position).getLayout()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return (0 until itemCount).map { root.getItem(it) }.first { it.getLayout() == viewType }.createViewHolder(view) as VH
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) =
        (root.getItem(position) as Item<VH>).bind(holder, position)
}
