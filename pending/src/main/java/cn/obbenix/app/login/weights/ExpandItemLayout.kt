/*
 * Shows one node of a tri-state checkbox tree and, once expanded, nests a copy of itself for each
 * child bean inside its own children container. A title click rewrites the states of the bound
 * bean and its descendants, redraws the child views already built, recomputes each ancestor up the
 * parentLayout chain, then fires dataChangedListener. Each child's listener forwards to its
 * parent, so only the root's listener reaches outside code. A click on the expand area flips the
 * fold flag, shows or hides the children and rotates the arrow.
 */
package cn.obbenix.app.login.weights

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import cn.obbenix.app.login.databinding.LoginLayoutExpandItemBinding
import cn.obbenix.app.login.pojo.ExpandBean
import cn.obbenix.base.BaseApp
import cn.obbenix.resources.R

import utils.DensityUtils
import utils.invisible
import utils.visibilityGone
import utils.visibilityVisible

class ExpandItemLayout : LinearLayout {
    var dataChangedListener: (() -> Unit)? = null

    private lateinit var binding: LoginLayoutExpandItemBinding

    /**
     * Set by the parent when it creates this item and null on the root, which is where
     * propagateToParent stops climbing.
     */
    var parentLayout: ExpandItemLayout? = null
    var bean: ExpandBean? = null

    /**
     * Filled once, on the first render while unfolded, and emptied only by bindData, so later
     * expansions reuse the same child views.
     */
    private var childLayouts: MutableList<ExpandItemLayout> = mutableListOf()

    private val foldAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivExpand, "rotation", 0f, -90f)
    }

    private val expandAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.ivExpand, "rotation", -90f, 0f)
    }


    constructor(context: Context, attr: AttributeSet? = null) : super(context, attr) {
        binding = LoginLayoutExpandItemBinding.inflate(LayoutInflater.from(context), this)

        setBackgroundColor(Color.WHITE)

        orientation = VERTICAL

        // Children sit inside the parent's padded container and add their own padding, so a
        // child's title is 16dp further in than its parent's and a grandchild's 32dp.
        setPadding(DensityUtils.dp2px(16, BaseApp.appContext()).toInt(),0,0,0)

    }

    fun bindBean(bean: ExpandBean?) {
        this.bean = bean

        bindData(binding)

        bindClickListeners(binding)
    }

    /**
     * With isUp true the state is first recomputed from the children; with false the checkbox is
     * only redrawn from the state already stored in the bean.
     */
    fun refreshState(isUp: Boolean) {
        // 根据子条目更新当前状态
        if (isUp) {
            updateStateFromChildren()
        }

        // 图片赋值
        updateCheckImage(binding)
    }

    private fun renderChildren(binding: LoginLayoutExpandItemBinding) {
        val curBean = bean ?: return

        // 检查是否需要创建子条目视图
        if (curBean.foldState()) {
            binding.layoutChildren.visibilityGone()
            return
        }

        binding.layoutChildren.visibilityVisible()

        // 遍历子节点生成父子关系
        val childBeans = curBean.children()
        // Views are built only while the list is empty, so folding and expanding again keeps the
        // existing children and their own fold state.
        if (!childBeans.isNullOrEmpty() && childLayouts.isEmpty()) {
            for (childBean in childBeans) {
                ExpandItemLayout(context).also {
                    it.bindBean(childBean)
                    it.dataChangedListener = { notifyDataChanged() }
                    binding.layoutChildren.addView(it)
                    it.parentLayout = this
                }.also {
                    childLayouts.add(it)
                }
            }
        }

    }

    private fun updateStateFromChildren() {
        // 更新节点状态
        bean?.let { curBean ->
            // 找到 state = 0 或 state = 1 条目
            val childBeans = curBean.children()
            if (childBeans.isNullOrEmpty())
                return

            // Children in states 2,2 give 2; 2,0 gives 1 through the any-check; 0,0 gives 0 unless
            // a deeper node is nonzero, so a grandchild in state 1 still makes this node 1.
            val all = childBeans.all {
                it.state() == 2
            }
            if (all) {
                curBean.setStateValue(2)
            } else {
                // 遍历查找是否存在选中或半选中的子树结构
                val any = childBeans.any {
                    hasSelectedDescendant(it)
                }
                curBean.setStateValue(
                    if (any) {
                        // 存在选中或半选中，设为半选中
                        1
                    } else {
                        // 全部未选中
                        0
                    }
                )
            }
        }
    }

    // state: 0 未选中, 1 半选中, 2 全选中
    private fun updateCheckImage(binding: LoginLayoutExpandItemBinding) {
        bean?.let {
            when (it.state()) {
                1 -> binding.ivState.setImageResource(R.drawable.resource_ic_checkbox_half_selected)
                2 -> binding.ivState.setImageResource(R.drawable.resource_ic_checkbox_selected)
                else -> binding.ivState.setImageResource(R.drawable.resource_ic_checkbox_unselected)
            }
        }
    }

    /**
     * Only views already built are redrawn; children never expanded take their new state when
     * bindBean draws them later.
     */
    private fun refreshChildImages() {
        childLayouts.forEach {
            it.refreshState(false)
            // 递归遍历
            it.refreshChildImages()
        }
    }

    /**
     * Recomputes this node before its parent, so each level reads the already updated level below
     * it.
     */
    private fun propagateToParent() {
        refreshState(true)

        parentLayout?.propagateToParent()
    }

    private fun notifyDataChanged() {
        dataChangedListener?.invoke()
    }

    private fun toggleChildrenState() {
        // 根据子项内容决定如何变形
        bean?.let { curBean ->
            // 找到 state = 0 或 state = 1 条目
            val childBeans = curBean.children()
            if (!childBeans.isNullOrEmpty()) {
                // Any child in state 0 or 1 makes the click select the whole subtree; only a fully
                // selected set of children is cleared.
                if (childBeans.all {
                        it.state() == 2
                    }) {
                    // 都是选中状态，改未选中
                    childBeans.forEach { deselectRecursively(it) }

                    curBean.setStateValue(0)
                } else {
                    // 存在非选中的子节点
                    childBeans.forEach { selectRecursively(it) }

                    curBean.setStateValue(2)
                }
            } else {
                // 如果没有子项，变成切换当前节点形态
                if (curBean.state() == 2) {
                    curBean.setStateValue(0)
                } else {
                    curBean.setStateValue(2)
                }
            }
        }
    }

    private fun selectRecursively(bean: ExpandBean) {
        bean.setStateValue(2)
        bean.children()?.forEach { selectRecursively(it) }
    }

    private fun deselectRecursively(bean: ExpandBean) {
        bean.setStateValue(0)
        bean.children()?.forEach { deselectRecursively(it) }
    }

    private fun hasSelectedDescendant(bean: ExpandBean): Boolean {
        if (bean.state() != 0) {
            return true
        }
        return bean.children()?.any { hasSelectedDescendant(it) } == true
    }

    private fun bindClickListeners(binding: LoginLayoutExpandItemBinding) {
        // 点击展开,隐藏子条目
        binding.layoutExpand.setOnClickListener {
            bean?.let { curBean ->
                // 切换折叠状态
                curBean.setFoldValue(!curBean.foldState())

                // Runs after the flag flips so renderChildren sees the new fold state; on the
                // first expansion of a bean that was folded at bind time, this builds the child
                // views.
                renderChildren(binding)

                if (curBean.foldState()) {
                    foldAnimator.start()
                } else {
                    expandAnimator.start()
                }
            }
        }

        // 点击标题改变状态
        binding.layoutTitle.setOnClickListener {
            // States must change before images are redrawn and before ancestors recompute from
            // them, or the parents would read stale child states.
            toggleChildrenState()

            refreshChildImages()

            // 调用父项ImageView赋值
            propagateToParent()

            // 通知数据变化
            notifyDataChanged()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        expandAnimator.cancel()
        foldAnimator.cancel()
    }

    private fun bindData(binding: LoginLayoutExpandItemBinding) {
        bean?.let { curBean ->
            binding.textView.text = curBean.name()

            updateCheckImage(binding)

            // 子条目渲染
            binding.layoutChildren.removeAllViews()
            // Old views and the list are cleared together, so rebinding starts from an empty set
            // and renderChildren builds fresh children for the new bean.
            childLayouts.clear()
            val childBeans = curBean.children()
            if (!childBeans.isNullOrEmpty()) {
                binding.layoutExpand.visibilityVisible()

                renderChildren(binding)
            } else {
                binding.layoutExpand.invisible()
                binding.layoutChildren.visibilityGone()
            }
        }
    }
}
