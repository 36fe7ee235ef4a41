package cn.obbenix.app.login.adapter

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import cn.obbenix.app.login.R
import cn.obbenix.app.login.pojo.BusinessProject
import cn.obbenix.app.login.pojo.ProjectCategory
import cn.obbenix.app.login.pojo.TeamCategory
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder

/** A list of the team category sheet: its items set in place. */
abstract class CategoryListAdapter<T>(layout: Int) : BaseListAdapter<T, BaseViewHolder>(layout) {
    fun setList(list: Collection<T?>?) = replaceAll(list)

    /** A tag cell: its name, green while picked. */
    protected fun BaseViewHolder.tag(name: String?, picked: Boolean) {
        findView<TextView>(R.id.tv_name)?.apply {
            text = name
            isSelected = picked
            setTextColor(if (picked) Color.parseColor("#08A86D") else Color.parseColor("#333333"))
        }
    }
}

/** The category's scopes as tags (scopes and businesses shown apart). */
class WorkScopeAdapter : CategoryListAdapter<TeamCategory>(R.layout.login_item_team_category_tag) {
    override fun convert(holder: BaseViewHolder, item: TeamCategory?, position: Int) = holder.tag(item?.name, item?.isSelected == true)
}

/** The category's businesses as tags; one picked in part or whole counts as picked. */
class BusinessAdapter : CategoryListAdapter<BusinessProject>(R.layout.login_item_team_category_tag) {
    override fun convert(holder: BaseViewHolder, item: BusinessProject?, position: Int) = holder.tag(item?.name, (item?.state ?: 0) != 0)
}

/** The category's projects as tags. */
class ProjectAdapter : CategoryListAdapter<ProjectCategory>(R.layout.login_item_team_category_tag) {
    override fun convert(holder: BaseViewHolder, item: ProjectCategory?, position: Int) = holder.tag(item?.name, item?.isSelected == true)
}

/** The category's scopes in one list, each with its picked businesses and a switch (btn_state) that goes to the child listener. */
class ScopeAndBusinessAdapter : CategoryListAdapter<TeamCategory>(R.layout.login_item_team_category_scope) {
    private var childListener: ((ScopeAndBusinessAdapter, View, Int) -> Unit)? = null

    fun setOnItemChildClickListener(listener: (ScopeAndBusinessAdapter, View, Int) -> Unit) {
        childListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: TeamCategory?, position: Int) {
        holder.findView<TextView>(R.id.tv_name)?.text = item?.name
        holder.findView<TextView>(R.id.tv_child)?.apply {
            text = item?.childContent
            visibility = if (item?.childContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        holder.findView<CheckBox>(R.id.btn_state)?.apply {
            isChecked = item?.isSelected == true
            setOnClickListener { view -> holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { childListener?.invoke(this@ScopeAndBusinessAdapter, view, it) } }
        }
    }
}
