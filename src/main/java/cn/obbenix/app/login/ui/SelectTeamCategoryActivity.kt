package cn.obbenix.app.login.ui

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app.login.R
import cn.obbenix.app.login.databinding.LoginActivitySelectTeamCategoryBinding
import cn.obbenix.app.login.models.SelectTeamCategoryViewModel
import cn.obbenix.app.login.pojo.TeamCategory
import cn.obbenix.app.login.ui.dialog.EditTeamCategoryDialog
import cn.obbenix.base.BaseDbActivity
import eventbus.AppEventBus
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The team category picker (/login/selectTeamCategory): the back-end's team categories (of the
 * "type" extra, 1 when not given) in a list; a tap opens the category in an
 * [EditTeamCategoryDialog], where its scopes are picked. The confirmed category is answered on
 * "refreshTeamType" as the team's types: a JSON list of it.
 */
class SelectTeamCategoryActivity : BaseDbActivity<LoginActivitySelectTeamCategoryBinding>() {

    private val type by lazy { intent.getIntExtra("type", 1) }

    private val vm: SelectTeamCategoryViewModel by viewModels()

    private val categories = mutableListOf<TeamCategory>()

    override fun getLayout(): Int = R.layout.login_activity_select_team_category

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("选择班组类别")
        binding.titleBar.leftView.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(-1, -2)
                setPadding(48, 40, 48, 40)
                textSize = 15f
            }) {}

            override fun getItemCount() = categories.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val category = categories[position]
                (holder.itemView as TextView).text = category.name
                holder.itemView.setOnClickListener { edit(category) }
            }
        }
        vm.observe(this, state = { state ->
            categories.clear()
            categories.addAll(state.teamCategoryList.orEmpty())
            binding.recyclerView.adapter?.notifyDataSetChanged()
        })
        vm.loadTeamCategories(type)
    }

    /** Opens [category] (the tree's node) in the category sheet; its confirmed answer is the pick. */
    private fun edit(category: TeamCategory) {
        EditTeamCategoryDialog { answer ->
            AppEventBus.get<String>("refreshTeamType").post("[$answer]")
            finish()
        }.apply {
            arguments = bundleOf("type" to type, "nodeId" to (category.id ?: 0L))
        }.show(supportFragmentManager, "EditTeamCategoryDialog")
    }
}
