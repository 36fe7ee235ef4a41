package cn.obbenix.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.home.databinding.HomeItemChoiceWorkspaceBinding
import cn.obbenix.home.pojo.AppWorkspace

/** The workspaces by name; a tapped one goes to [onChoice]. */
class WorkspaceChoiceAdapter(
    private val onChoice: (AppWorkspace) -> Unit
) : RecyclerView.Adapter<WorkspaceChoiceAdapter.Holder>() {

    private val items = mutableListOf<AppWorkspace>()

    class Holder(val binding: HomeItemChoiceWorkspaceBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(data: List<AppWorkspace>?) {
        items.clear()
        items.addAll(data.orEmpty())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(HomeItemChoiceWorkspaceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.nameTv.text = item.name
        holder.binding.root.setOnClickListener { onChoice(item) }
    }
}
