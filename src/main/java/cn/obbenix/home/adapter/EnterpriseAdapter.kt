/*
 * Shows a flat list of EnterpriseNode rows in a RecyclerView, each with its name and an arrow when
 * it has children. The list is replaced as a whole through updateEnterprises, and updateRootNode
 * swaps the parent node that clicks report. A click on a row with children passes the current
 * root, the clicked node and this adapter to onItemClick. Expanding and reloading are left to that
 * callback. Rows without children ignore clicks.
 */
package cn.obbenix.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.home.databinding.ItemEnterpriseMultiLevelBinding
import cn.obbenix.home.pojo.EnterpriseNode
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class EnterpriseAdapter(
    private var rootNode: EnterpriseNode,
    private val onItemClick: (parent: EnterpriseNode, item: EnterpriseNode, adapter: EnterpriseAdapter) -> Unit
) : RecyclerView.Adapter<EnterpriseAdapter.EnterpriseViewHolder>() {

    private val enterprises = mutableListOf<EnterpriseNode>()

    @NBSInstrumented
    inner class EnterpriseViewHolder(
        private val binding: ItemEnterpriseMultiLevelBinding,
        val onItemClick: (parent: EnterpriseNode, item: EnterpriseNode, adapter: EnterpriseAdapter) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(enterprise: EnterpriseNode, adapter: EnterpriseAdapter) {
            binding.tvName.text = enterprise.name
            val hasChildren = !enterprise.nodeChildren.isNullOrEmpty()
            if (hasChildren) {
                // Rotated 180 degrees when expanded and 0 when collapsed; the flag is only read
                // here, never changed.
                binding.arrow.rotation = if (enterprise.isExpanded) 180f else 0f
                binding.arrow.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space, so rows without children
                // stay aligned with the others.
                binding.arrow.visibility = View.INVISIBLE
            }
            binding.root.setOnClickListener {
                ViewClickInjector.viewOnClick(null, it)
                NBSActionInstrumentation.onClickEventEnter(it)
                if (!enterprise.nodeChildren.isNullOrEmpty()) {
                    // rootNode is read when the click happens, so a later updateRootNode also
                    // changes what rows that are already bound report.
                    onItemClick(rootNode, enterprise, adapter)
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }

    override fun getItemCount(): Int = enterprises.size

    override fun onBindViewHolder(holder: EnterpriseViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder,position)
        holder.bind(enterprises[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnterpriseViewHolder {
        val binding = ItemEnterpriseMultiLevelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EnterpriseViewHolder(binding, onItemClick)
    }

    fun updateEnterprises(newEnterprises: List<EnterpriseNode>?) {
        enterprises.clear()
        // A null list leaves the adapter empty.
        newEnterprises?.let { enterprises.addAll(it) }
        notifyDataSetChanged()
    }

    fun updateRootNode(newRootNode: EnterpriseNode) {
        // Triggers no redraw; the new root only reaches clicks made afterwards.
        rootNode = newRootNode
    }
}
