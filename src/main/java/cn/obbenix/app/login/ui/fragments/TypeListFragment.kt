package cn.obbenix.app.login.ui.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app.login.R
import cn.obbenix.app.login.databinding.LoginFragmentTypeListBinding
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.job_hunting.pojo.RecruitJobProfession
import cn.obbenix.job_hunting.repositories.RecruitRepository
import ext.setup
import kotlinx.coroutines.launch

/**
 * The work types (professions) from the back-end, one row each; a tap hands the row to [onTypeClick].
 * The "selectedIds" argument names those already picked, which are left out.
 */
open class TypeListFragment : BaseDbFragment<LoginFragmentTypeListBinding>() {

    /** Which list this is; the worker's skill list is 0. */
    open fun listType(): Int = 0

    var onTypeClick: ((RecruitJobProfession) -> Unit)? = null

    val types = mutableListOf<RecruitJobProfession>()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(48, 36, 48, 36)
            textSize = 16f
        }) {}

        override fun getItemCount() = types.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = types[position].professionName
            holder.itemView.setOnClickListener { onTypeClick?.invoke(types[position]) }
        }
    }

    override fun getLayout(): Int = R.layout.login_fragment_type_list

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.recyclerView.setup(adapter)
        val picked = arguments?.getStringArrayList("selectedIds").orEmpty()
        viewLifecycleOwner.lifecycleScope.launch {
            val list = runCatching { RecruitRepository().fetchWorkTypes(LIMIT).data }.getOrNull().orEmpty()
            types.clear()
            types.addAll(list.filter { it.professionId?.toString() !in picked })
            adapter.notifyDataSetChanged()
            onLoaded?.invoke(list)
        }
    }

    /** Runs once the whole list (the picked ones too) has come. */
    var onLoaded: ((List<RecruitJobProfession>) -> Unit)? = null

    companion object {
        const val LIMIT = 200
    }
}
