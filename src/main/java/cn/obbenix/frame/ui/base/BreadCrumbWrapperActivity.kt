package cn.obbenix.frame.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.frame.pojo.BreadCrumb
import json.GsonHolder

/**
 * A page that walks a tree: the trail of nodes entered shows as breadcrumbs in
 * [getPrimaryRecyclerView]; a tap on an earlier crumb drops those after it and hands it to
 * [onBreadCrumbSelected] (null for the first, the root, unless it carries its tree).
 */
abstract class BreadCrumbWrapperActivity<VB : ViewDataBinding> : BaseDbActivity<VB>() {

    private val crumbs = mutableListOf<BreadCrumb>()

    private val crumbAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(8, 0, 8, 0) }) {}

        override fun getItemCount() = crumbs.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val crumb = crumbs[position]
            (holder.itemView as TextView).apply {
                text = if (position < crumbs.size - 1) "${crumb.name} >" else crumb.name
                setTextColor(if (crumb.enable) Color.parseColor("#3373F6") else Color.GRAY)
                setOnClickListener {
                    val index = crumbs.indexOf(crumb)
                    if (!crumb.enable || index < 0) return@setOnClickListener
                    while (crumbs.size > index + 1) crumbs.removeAt(crumbs.size - 1)
                    refreshCrumbs()
                    onBreadCrumbSelected(if (index == 0 && crumb.treeBean == null) null else crumb)
                }
            }
        }
    }

    abstract fun getPrimaryRecyclerView(): RecyclerView?

    override fun initView(savedInstanceState: Bundle?) {
        getPrimaryRecyclerView()?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = crumbAdapter
        }
    }

    /** Appends [crumb] to the trail, or starts the trail anew with it when [reset]. */
    fun addBreadCrumb(crumb: BreadCrumb, reset: Boolean) {
        if (reset) crumbs.clear()
        crumbs.add(crumb)
        refreshCrumbs()
    }

    /** The crumb of [nodeId] takes the node's name and member count as last loaded. */
    fun updateBreadCrumb(nodeId: Long, name: String, count: Int?) {
        crumbs.lastOrNull { it.nodeId == nodeId }?.let { it.name = name; it.count = count }
        refreshCrumbs()
    }

    open fun onBreadCrumbSelected(crumb: BreadCrumb?) {}

    /** Reloads the level shown, through the crumb it stands at. */
    fun refreshCurrentLevel() = onBreadCrumbSelected(crumbs.lastOrNull()?.takeIf { crumbs.size > 1 || it.treeBean != null })

    /** The node shown was deleted: back to the level above it. */
    fun refreshAfterDelete() {
        if (crumbs.size > 1) crumbs.removeAt(crumbs.size - 1)
        refreshCrumbs()
        refreshCurrentLevel()
    }

    // Every crumb but the current (last) one can be tapped.
    private fun refreshCrumbs() {
        crumbs.forEachIndexed { i, crumb -> crumb.enable = i < crumbs.size - 1 }
        crumbAdapter.notifyDataSetChanged()
        getPrimaryRecyclerView()?.scrollToPosition(crumbs.size - 1)
    }

    /** The names of the trail, top first, as a JSON list. */
    val breadCrumbList: String get() = GsonHolder.getInstance().adapter(List::class.java).toJson(crumbs.map { it.name })

    fun getLongParam(key: String): Long = intent.getLongExtra(key, 0L)

    fun getBooleanParam(key: String): Boolean = intent.getBooleanExtra(key, false)
}
