/*
 * Shows a bottom-sheet editor for one team category loaded through SelectTeamCategoryViewModel
 * and, on confirm, hands the caller the user's choices as a JSON tree. When a LoadSuccess effect
 * arrives, the first returned category is stored. bindContent then picks one of two layouts from
 * that category's businessNatureShowSpecial flag: a special mode with a scope grid plus a merged
 * business grid, or a normal mode with one scope-and-business list. A project grid is shown in
 * both modes. Selection lives on the adapter items themselves, which buildTeamCategoryResult later
 * reads back, and refreshConfirmState keeps the confirm button in step after scope changes.
 */
package cn.obbenix.app.login.ui.dialog

import ext.DensityHelper
import ext.gone
import ext.onClick
import ext.visible
import json.GsonHolder
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obbenix.app.login.R
import cn.obbenix.app.login.adapter.BusinessAdapter
import cn.obbenix.app.login.adapter.ProjectAdapter
import cn.obbenix.app.login.adapter.ScopeAndBusinessAdapter
import cn.obbenix.app.login.adapter.WorkScopeAdapter
import cn.obbenix.app.login.contract.SelectCategoryContract
import cn.obbenix.app.login.databinding.LoginDialogTeamCategoryDetailBinding
import cn.obbenix.app.login.models.SelectTeamCategoryViewModel
import cn.obbenix.app.login.pojo.BusinessProject
import cn.obbenix.app.login.pojo.ProjectCategory
import cn.obbenix.app.login.pojo.TeamCategory
import cn.obbenix.app.login.pojo.TeamCategoryResult
import cn.obbenix.app.login.pojo.removeUnSelectPart
import cn.obbenix.app.login.pojo.resetState
import cn.obbenix.app.login.pojo.toShowText
import cn.obbenix.app.login.pojo.toTeamCategoryResult
import cn.obbenix.app.login.ui.fragments.BusinessCategoryDialog
import cn.obbenix.app.login.ui.fragments.BusinessSecondDialog
import cn.obbenix.app.login.ui.fragments.TeamCategoryDetailDialog
import cn.obbenix.base.BaseApp
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.services.flowex.bindRenderState
import cn.obbenix.ui.weights.SpaceItemDecoration
import utils.ToastUtils

/**
 * onConfirm receives the serialized TeamCategoryResult; when it is null, confirming only closes
 * the dialog.
 */
class EditTeamCategoryDialog(
    val onConfirm: ((String) -> Unit)? = null,
): BaseBottomSheetDialogFragment<LoginDialogTeamCategoryDetailBinding>(){
    private val vm by viewModels<SelectTeamCategoryViewModel>()
    /**
     * Guards updateChildCategories so the rebuild from businessNatureListCustom runs only on the
     * first normal-mode bind of this dialog instance.
     */
    private var firstLoad = true
    private val workScopeAdapter: WorkScopeAdapter by lazy {
        WorkScopeAdapter()
    }
    private val businessAdapter: BusinessAdapter by lazy {
        BusinessAdapter()
    }
    private val projectAdapter: ProjectAdapter by lazy {
        ProjectAdapter()
    }
    private val scopeAndBusinessAdapter: ScopeAndBusinessAdapter by lazy {
        ScopeAndBusinessAdapter()
    }
    /**
     * Read lazily through the base class's argument helpers, falling back to 1 here and 0L for
     * nodeId; both are passed to loadTeamCategory as its first and third parameters.
     */
    private val type: Int by lazy {
        getInt("type", 1)
    }
    private val nodeId: Long by lazy {
        getLong("nodeId", 0L)
    }
    /**
     * Set only from a LoadSuccess effect; binding, confirming and the enable check all read it,
     * and several of them stop early while it is null.
     */
    private var selectedCategory: TeamCategory? = null

    companion object {}

    override val layout: Int = R.layout.login_dialog_team_category_detail

    override fun getTheme(): Int {
        return R.style.SwitchBottomSheetDialog
    }

    override fun onInitView(view: View?, savedInstanceState: Bundle?) {
        // Hooks render and handleEffect up before initView and the load call, so adapters and
        // click handlers exist before loaded data is bound.
        vm.bindRenderState(this,this::render,this::handleEffect)
        initView()
        vm.loadTeamCategory(type,null, nodeId)
    }

    private fun render(state: SelectCategoryContract.State) {

    }

    private fun handleEffect(effect: SelectCategoryContract.Effect) {
        when (effect) {
            is SelectCategoryContract.Effect.ShowLoading -> showLoading()
            is SelectCategoryContract.Effect.HideLoading -> hideLoading()
            is SelectCategoryContract.Effect.LoadSuccess -> {
                // Only the first element is used and it is cast to TeamCategory; a null or empty
                // list shows a toast and closes the dialog instead of binding.
                val datas = effect.list
                if (datas.isNullOrEmpty()) {
                    ToastUtils.showToast("数据为空！")
                    dismissAllowingStateLoss()
                } else {
                    selectedCategory = datas[0] as TeamCategory
                    mBinding.tvCategoryName.text = selectedCategory?.name
                    bindContent()
                }
            }

            is SelectCategoryContract.Effect.LoadFailed -> {
                // A failed load shows the message and closes the dialog, so no empty form stays
                // open.
                ToastUtils.showToast(effect.message)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun initView() {
        // One decoration instance, given 12 dp for both spacing values, is shared by the three
        // grids below.
        val divider = SpaceItemDecoration(
            DensityHelper.dp2px(
                12,
                BaseApp.getContext()
            )
                .toInt(),
            DensityHelper.dp2px(12, BaseApp.getContext())
                .toInt()
        )
        // The scope, business and project grids use three columns, while the scope-and-business
        // list is a single vertical column.
        val spanCount = 3
        mBinding.let {
            it.recyclerViewScope.layoutManager = GridLayoutManager(context, spanCount)
            it.recyclerViewScope.addItemDecoration(divider)
            it.recyclerViewScope.adapter = workScopeAdapter

            it.recyclerViewBusiness.layoutManager = GridLayoutManager(context, spanCount)
            it.recyclerViewBusiness.addItemDecoration(divider)
            it.recyclerViewBusiness.adapter = businessAdapter

            it.recyclerViewProject.layoutManager = GridLayoutManager(context, spanCount)
            it.recyclerViewProject.addItemDecoration(divider)
            it.recyclerViewProject.adapter = projectAdapter

            it.recyclerViewScopeAndBusiness.layoutManager = LinearLayoutManager(context)
            it.recyclerViewScopeAndBusiness.adapter = scopeAndBusinessAdapter

            it.tvCategoryName.text = selectedCategory?.name

            it.ivClose.onClick {
                dismiss()
            }
            it.tvCancel.onClick {
                dismiss()
            }
            it.tvSure.onClick {
                // A null result happens only when no category was loaded; the dialog is closed
                // either way, after onConfirm has run.
                buildTeamCategoryResult()?.let {
                    onConfirm?.invoke(GsonHolder.getInstance().adapter(TeamCategoryResult::class.java).toJson(it))
                }
                dismissAllowingStateLoss()
            }


            // Toggles a special-mode scope and rechecks the confirm button, since in special mode
            // the button depends only on selected scopes.
            workScopeAdapter.setOnItemClickListener { _, _, position ->
                val item = workScopeAdapter.data[position]
                item.isSelected = !item.isSelected
                workScopeAdapter.notifyItemChanged(position)
                refreshConfirmState()
            }

            businessAdapter.setOnItemClickListener { _, _, position ->
                val item = businessAdapter.data[position]
                // A business with children is edited in BusinessSecondDialog, added to the host
                // activity's fragment manager because this dialog dismisses itself right after.
                if (item.children?.isNotEmpty() == true) {
                    val host = context as? FragmentActivity
                    // onConfirm maps an empty result to state 0 and anything else to state 2;
                    // onBack reopens the detail dialog on the host's manager, since this dialog
                    // has been dismissed by then.
                    BusinessSecondDialog(
                        onConfirm = {
                            item.state = if (it.isEmpty()) {
                                0
                            } else {
                                2
                            }
                            businessAdapter.notifyItemChanged(position)
                        },
                        onBack = {
                            host?.let { showTeamCategoryDetail(selectedCategory, it.supportFragmentManager) }
                        }
                    ).apply {
                        arguments = bundleOf("business" to item)
                    }.also {
                        (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                            ?.add(it, BusinessSecondDialog::class.java.simpleName)
                            ?.commit()
                    }

                    dismiss()
                } else {
                    // Without children a business flips between state 0 and 2, the values
                    // buildTeamCategoryResult filters on.
                    item.state = if (item.state == 2) 0 else 2
                    businessAdapter.notifyItemChanged(position)
                }
            }

            // Project picks are not counted by refreshConfirmState, so toggling one leaves the
            // confirm button unchanged.
            projectAdapter.setOnItemClickListener { _, _, position ->
                val item = projectAdapter.data[position]
                item.isSelected = !item.isSelected
                projectAdapter.notifyItemChanged(position)
            }

            scopeAndBusinessAdapter.setOnItemChildClickListener { _, view, position ->
                val item = scopeAndBusinessAdapter.data[position]
                // The state button toggles the item and, in either direction, resets
                // businessNatureListCustom and drops the chosen sub-businesses and their text, so
                // a reselected item starts with no sub-choices.
                if (view.id == R.id.btn_state) {
                    item.isSelected = !item.isSelected
                    item.businessNatureListCustom.resetState()
                    item.childContent = null
                    item.childCategoryList = null
                    scopeAndBusinessAdapter.notifyItemChanged(position)
                    refreshConfirmState()
                }
            }

            scopeAndBusinessAdapter.setOnItemClickListener { _, _, position ->
                val item = scopeAndBusinessAdapter.data[position]
                // Items with a business nature list open BusinessCategoryDialog on the activity's
                // manager without dismissing this dialog; items without one simply toggle.
                if (item.businessNatureList.isNullOrEmpty().not()) {
                    // onConfirm selects the item and stores the display text when any returned
                    // entry has a non-zero state(); otherwise it clears the text and stores the
                    // list but leaves isSelected as it was.
                    BusinessCategoryDialog(
                        onConfirm = {
                            if (it.any { it.state() != 0 }) {
                                item.isSelected = true
                                item.childContent = it.toShowText()
                                item.childCategoryList = it as List<BusinessProject>
                                scopeAndBusinessAdapter.notifyItemChanged(position)
                                refreshConfirmState()
                            } else {
                                item.childContent = null
                                item.childCategoryList = it as List<BusinessProject>
                                scopeAndBusinessAdapter.notifyItemChanged(position)
                                refreshConfirmState()
                            }
                        },
                        onBack = {
                            showTeamCategoryDetail(selectedCategory)
                        }
                    ).apply {
                        arguments = bundleOf("teamCategory" to item)
                    }.also {
                        (context as? FragmentActivity)?.supportFragmentManager?.beginTransaction()
                            ?.add(it, BusinessCategoryDialog::class.java.simpleName)
                            ?.commit()
                    }
                } else {
                    item.isSelected = !item.isSelected
                    scopeAndBusinessAdapter.notifyItemChanged(position)
                    refreshConfirmState()
                }
            }
        }

    }

    /**
     * 团队主专业信息展示
     */
    private fun bindContent() {
        // Dismisses when no category is set, so neither bind mode runs against a null selection.
        if (selectedCategory == null) {
            dismiss()
            return
        }
        mBinding.apply {
            // After the flag picks the layout, refreshConfirmState sets the button for the freshly
            // bound lists.
            if (isBusinessNatureShowSpecial()) {
                bindSpecialMode()
            } else {
                bindBusinessMode()
            }
            refreshConfirmState()
        }
    }

    /**
     * Normal mode hides both special-mode grids and lists the category's children as combined
     * scope-and-business rows.
     */
    private fun LoginDialogTeamCategoryDetailBinding.bindBusinessMode() {
        val category = selectedCategory ?: return
        // 展示项目
        bindProjectList(category)
        // 专业布局隐藏
        tvTitleScope.gone()
        recyclerViewScope.gone()
        // 特殊业务布局隐藏
        tvTitleBusiness.gone()
        recyclerViewBusiness.gone()

        val childes = category.children
        if (childes.isNullOrEmpty().not()) {
            tvTitleScopeAndBusiness.visible()
            recyclerViewScopeAndBusiness.visible()
            // 第一次展开的时候回显数据
            if (firstLoad) {
                // Runs before setList so the first render already shows text restored from earlier
                // selections.
                updateChildCategories(category.children)
                firstLoad = false
            }
            scopeAndBusinessAdapter.setList(category.children)
        } else {
            tvTitleScopeAndBusiness.gone()
            recyclerViewScopeAndBusiness.gone()
        }
    }


    /**
     * Special mode hides the combined list and shows the children as plain toggleable scopes next
     * to the merged business grid.
     */
    private fun LoginDialogTeamCategoryDetailBinding.bindSpecialMode() {
        val category = selectedCategory ?: return
        // 展示项目
        bindProjectList(category)
        // 展示特殊业务布局
        bindBusinessList(category)
        // 不需要展示正常展示系列
        tvTitleScopeAndBusiness.gone()
        recyclerViewScopeAndBusiness.gone()

        val childes = category.children
        if (childes.isNullOrEmpty().not()) {
            tvTitleScope.visible()
            recyclerViewScope.visible()
            workScopeAdapter.setList( category.children)
        } else {
            tvTitleScope.gone()
            recyclerViewScope.gone()
        }

    }

    /**
     * 是否展示特殊业务
     */
    private fun isBusinessNatureShowSpecial() = selectedCategory?.businessNatureShowSpecial == 1


    /**
     * 展示特殊业务列表
     */
    private fun bindBusinessList(bean: TeamCategory) {
        // Merges business projects that share a code: the first one seen is kept, and later ones
        // only add children whose code it lacks, changing the kept object's children in place. For
        // example x with children [p] and x with [p, q] become one x with [p, q]. Entries with
        // null or empty code are dropped, and the map's insertion order keeps first-seen order.
        val data = mutableMapOf<String, BusinessProject>()
        val handleBusinessNatureList = bean.handleBusinessNatureList()
        handleBusinessNatureList.forEach {
            val code = it.code
            if (!code.isNullOrEmpty()) {
                val businessProject = data[code]
                if (businessProject == null) {
                    data[code] = it
                } else {
                    // A kept project with null children gets a new list so duplicates can add into
                    // it.
                    if (businessProject.children == null) {
                        businessProject.children = arrayListOf()
                    }
                    businessProject.children?.let { children ->
                        it.children?.forEach { children2 ->
                            if (!children.any { it.code == children2.code }) {
                                children.add(children2)
                            }
                        }
                    }
                }
            }
        }
        // When nothing survives the merge, the business title and grid are hidden.
        val data2 = ArrayList(data.values)
        if (data2.isEmpty()) {
            mBinding.tvTitleBusiness.gone()
            mBinding.recyclerViewBusiness.gone()
        } else {
            mBinding.tvTitleBusiness.visible()
            mBinding.recyclerViewBusiness.visible()
            businessAdapter.setList( data2)
        }
    }

    /**
     * 展示项目列表
     */
    private fun bindProjectList(bean: TeamCategory) {
        // 兼容逻辑：有可能存在二级分类上
        val projectData = mutableMapOf<String?, ProjectCategory>()
        // Projects are keyed by code across the category and each child; a later entry with the
        // same code replaces the stored one but keeps its first-seen position, and codeless
        // projects are skipped.
        bean.projectCategoryList?.forEach {
            if (it.code.isNullOrEmpty().not()) {
                projectData[it.code] = it
            }
        }
        bean.children?.forEach { child ->
            child.projectCategoryList?.forEach {
                if (it.code.isNullOrEmpty().not()) {
                    projectData[it.code] = it
                }
            }
        }

        // An empty project set hides the project title and grid.
        val projectData2 = ArrayList(projectData.values)
        if (projectData2.isEmpty()) {
            mBinding.tvTitleProject.gone()
            mBinding.recyclerViewProject.gone()
        } else {
            mBinding.tvTitleProject.visible()
            mBinding.recyclerViewProject.visible()
            projectAdapter.setList(projectData2)
        }
    }


    /**
     * For each already selected child, keeps the entries of businessNatureListCustom with non-zero
     * state as its chosen list and derives its display text from them; unselected children are
     * left untouched.
     */
    private fun updateChildCategories(teamCategorys: List<TeamCategory>?) {
        teamCategorys?.forEach { team ->
            if (team.isSelected) {
                // 回显数据
                team.childCategoryList =
                    team.businessNatureListCustom?.filter { businessCategory ->
                        businessCategory.state != 0
                    }
                team.childContent = team.childCategoryList?.toShowText()
            }
        }
    }

    /**
     * 特殊业务数据
     */
    private fun buildBusinessResults(list: List<BusinessProject>?, typeId: String?): List<TeamCategoryResult>? {
        // Returns null for a null or empty list. Each business becomes a type 3 node under typeId,
        // and only its children with state 2 become type 3 nodes whose parent is that business's
        // code; a business with null children gets null children.
        return list?.takeIf {
            it.isNotEmpty()
        }?.map {  item ->
            val childList = item.children?.filter {
                it.state == 2
            }?.map {  child ->
                TeamCategoryResult(
                    businessNatureType = 3,
                    businessNatureId = child.code,
                    businessName = child.name,
                    parentId = item.code
                )
            }
            TeamCategoryResult(businessNatureType = 3, businessNatureId = item.code, businessName = item.name, parentId = typeId, children = childList)
        }
    }

    /**
     * 组装表单信息
     */
    private fun buildTeamCategoryResult(): TeamCategoryResult? {
        // Builds a tree whose root is the category as type 1; its children are type 2 scopes, type
        // 3 businesses in special mode and type 4 projects, each parented to the category code.
        // Only adapter items currently marked selected, or with non-zero state, are included.
        val category = selectedCategory ?: return null
        val results = mutableListOf<TeamCategoryResult>()
        if (isBusinessNatureShowSpecial()) {
            // 专业
            val scopeResult = workScopeAdapter.data.filter { item ->
                item.isSelected
            }.map {
                TeamCategoryResult(businessNatureType = 2, businessNatureId = it.code, businessName = it.name, parentId = category.code)
            }
            results.addAll(scopeResult)
            // 业务
            val businessResult = businessAdapter.data.filter { item ->
                item.state != 0
            }.also { list ->
                list.forEach {
                    // removeUnSelectPart is called on each kept business, on the adapter's own
                    // items, before the map reads its children, so the nodes built next come from
                    // what it leaves.
                    it.children().removeUnSelectPart()
                }
            }.map {
                val childList = it.children.toTeamCategoryResult(parentCode = it.code)
                TeamCategoryResult(businessNatureType = 3, businessNatureId = it.code, businessName = it.name, parentId = category.code, children = childList)
            }
            results.addAll(businessResult)
        } else {
            scopeAndBusinessAdapter.data.filter { item ->
                item.isSelected
            }.map {
                // Scopes with a business nature list carry their chosen sub-businesses as
                // children; a selected scope with nothing chosen gets null children from
                // buildBusinessResults.
                if (it.businessNatureList.isNullOrEmpty().not()) {
                    val childList = buildBusinessResults(it.childCategoryList, it.code)
                    TeamCategoryResult(businessNatureType = 2, businessNatureId = it.code, businessName = it.name, parentId = category.code, children = childList)
                } else {
                    TeamCategoryResult(businessNatureType = 2, businessNatureId = it.code, businessName = it.name, parentId = category.code)
                }
            }.also {
                results.addAll(it)
            }
        }
        // 项目
        projectAdapter.data.filter { item ->
            item.isSelected
        }.map {
            // Projects are added last, so they follow scopes and businesses in the root's
            // children.
            TeamCategoryResult(businessNatureType = 4, businessNatureId = it.code, businessName = it.name, parentId = category.code)
        }.also {
            results.addAll(it)
        }
        return TeamCategoryResult(businessNatureType = 1, businessNatureId = category.code, businessName = category.name, children = results)
    }

    /**
     * 展示团队专业详情
     */
    private fun showTeamCategoryDetail(teamCategory: TeamCategory?, manager: FragmentManager = childFragmentManager) {
        // Callers pass the host activity's manager when this dialog is already dismissed;
        // otherwise this dialog's child manager is used.
        TeamCategoryDetailDialog(null) {

        }.apply {
            arguments = bundleOf("teamCategory" to teamCategory)
        }.also {
            manager.beginTransaction()
                .add(it, TeamCategoryDetailDialog::class.java.simpleName)
                .commit()
        }
    }

    /**
     * With no children to choose from, confirm is always allowed; otherwise at least one item in
     * the current mode's list must be selected, and business and project picks are not counted.
     */
    private fun refreshConfirmState() {
        val childCategory = selectedCategory?.children
        if (childCategory.isNullOrEmpty()) {
            mBinding.tvSure.isEnabled = true
            return
        } else {
            val data = if (isBusinessNatureShowSpecial()) {
                workScopeAdapter.data
            } else {
                scopeAndBusinessAdapter.data
            }
            val canConfirm = data.any { it.isSelected }
            mBinding.tvSure.isEnabled = canConfirm
        }
    }


}
