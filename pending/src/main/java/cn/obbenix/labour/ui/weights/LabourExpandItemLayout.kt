/*
 * Shows one node of a checkable tree as a row with a check icon and a fold toggle, and nests
 * instances of itself for the node's children inside `layoutChildren`. Clicking the toggle flips
 * the node's fold state, builds the child rows the first time the node is expanded, and rotates
 * the arrow icon. Clicking the header sets or clears the check state of the whole subtree in the
 * model, repaints the descendant icons, and recomputes each ancestor up the `parentLayout` chain.
 * It then fires `dataChangedListener`, which each child forwards to its parent, so the callback on
 * the root also runs. Both click handlers and the render step return early until `bindNode`
 * supplies a non-null node.
 */
package cn.obbenix.labour.ui.weights

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.obbenix.base.BaseApp
import cn.obbenix.labour.databinding.LayoutLabourExpandItemBinding
import cn.obbenix.resources.R
import ext.dp2px
import ext.hide
import ext.invisible
import ext.show
import model.ExpandNode

class LabourExpandItemLayout(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = LayoutLabourExpandItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Fires after a header click has finished changing check states. Child rows built by
     * `inflateChildren` forward into this listener.
     */
    var dataChangedListener: (() -> Unit)? = null
    private var node: ExpandNode? = null
    /**
     * Set only on rows built by `inflateChildren`. The root keeps null, and that null is what
     * stops `propagateExpandUp`.
     */
    var parentLayout: LabourExpandItemLayout? = null
    /**
     * Holds the child rows currently added to `layoutChildren`. While this list is non-empty,
     * `inflateChildren` will not build the rows again.
     */
    var childLayouts: MutableList<LabourExpandItemLayout> = mutableListOf()

    /**
     * The arrow rotates from -90 to 0 degrees on expand, and `foldAnimator` rotates it back. Each
     * animator is created once and reused on every click.
     */
    private val expandAnimator by lazy {
        ObjectAnimator.ofFloat(
            binding.expandIcon,
            "rotation",
            -90f,
            0f,
        )
    }
    private val foldAnimator by lazy {
        ObjectAnimator.ofFloat(
            binding.expandIcon,
            "rotation",
            0f,
            -90f,
        )
    }

    init {
        setBackgroundColor(Color.WHITE)
        this.orientation = VERTICAL
        // Every nested row adds its own 16dp start padding, so the indent grows with depth: a
        // grandchild sits 48dp further in than content placed directly in the root.
        this.setPadding(dp2px(16, BaseApp.getInstance()).toInt(), 0, 0, 0)
    }

    fun bindNode(bean: ExpandNode?) {
        this.node = bean
        renderNode(binding)
        bindClickListeners(binding)
    }

    private fun bindClickListeners(binding: LayoutLabourExpandItemBinding) {
        binding.layoutExpand.setOnClickListener { onToggleClicked(binding) }
        binding.titleLayout.setOnClickListener { onHeaderClicked() }
    }

    private fun onToggleClicked(binding: LayoutLabourExpandItemBinding) {
        val bean = node ?: return
        // The fold state is flipped before `inflateChildren` runs, so that call shows or hides the
        // children according to the new state. On the first expand it also creates the child rows.
        bean.setFoldValue(!bean.foldState())
        inflateChildren(binding)
        if (bean.foldState()) {
            foldAnimator.start()
        } else {
            expandAnimator.start()
        }
    }

    private fun onHeaderClicked() {
        // Order matters here. The model states of the subtree change first, then the descendant
        // icons are repainted, then this node and its ancestors are recomputed from their
        // children. The listener fires last, so it sees the final states. No folding happens on
        // this path.
        toggleCheck()
        collapseChildren()
        propagateExpandUp()
        dataChangedListener?.invoke()
    }

    private fun renderNode(binding: LayoutLabourExpandItemBinding) {
        val bean = node ?: return
        binding.textView.text = bean.name()
        updateCheckbox(binding)
        binding.layoutChildren.removeAllViews()
        // Clearing this list is required: if it were left non-empty, `inflateChildren` would skip
        // rebuilding rows for a newly bound node.
        childLayouts.clear()
        if (bean.children().isNullOrEmpty()) {
            // 如果子项为空，则折叠按钮隐藏
            // 隐藏头部展开按钮
            binding.layoutExpand.invisible()
            // 隐藏子项页面
            binding.layoutChildren.hide()
        } else {
            binding.layoutExpand.show()  //展示
            // 如果子项不为空，则展示子项列表
            inflateChildren(binding)
        }
    }

    private fun updateCheckbox(binding: LayoutLabourExpandItemBinding) {
        val bean = node ?: return
        // State 1 is drawn as half-selected and 2 as selected. Any other value is drawn as
        // unselected.
        when (bean.state()) {
            1 -> binding.stateIcon.setImageResource(R.drawable.resource_ic_checkbox_half_selected)
            2 -> binding.stateIcon.setImageResource(R.drawable.resource_ic_checkbox_selected)
            else -> binding.stateIcon.setImageResource(R.drawable.resource_ic_checkbox_unselected)
        }
    }

    private fun toggleCheck() {
        val bean = node ?: return
        val children = bean.children()
        if (children.isNullOrEmpty()) {
            // A leaf toggles between 2 and 0. A leaf in state 1 therefore becomes 2.
            if (bean.state() == 2) bean.setStateValue(0) else bean.setStateValue(2)
        } else {
            // 点击后如果有子选项，如子选项全部选中，点击一次后，全部取消选中，否则不管子选项是选中还是半选中还是不选中，点击一次后选中所有子选项
            val allChecked = children.all { it.state() == 2 }
            // Children with states [2, 1, 0] are not all checked, so the whole subtree and this
            // node become 2. Children [2, 2] are all checked, so everything becomes 0.
            if (!allChecked) {
                children.forEach { markChecked(it) }
                bean.setStateValue(2)
            } else {
                children.forEach { markUnchecked(it) }
                bean.setStateValue(0)
            }
        }
    }

    private fun markChecked(bean: ExpandNode) {
        bean.setStateValue(2)
        // Recurses through every descendant in the model, including rows that were never inflated.
        bean.children()?.forEach { markChecked(it) }
    }

    private fun markUnchecked(bean: ExpandNode) {
        bean.setStateValue(0)
        bean.children()?.forEach { markUnchecked(it) }
    }

    private fun inflateChildren(binding: LayoutLabourExpandItemBinding) {
        val bean = node ?: return
        // This only shows or hides rows. Child rows are created once, while `childLayouts` is
        // empty, and are reused on every later expand.
        if (bean.foldState()) {
            binding.layoutChildren.hide()
        } else {
            binding.layoutChildren.show()
            if (!bean.children().isNullOrEmpty() && childLayouts.isEmpty()) {
                bean.children()?.forEach { child ->
                    val item = LabourExpandItemLayout(context)
                    item.bindNode(child)
                    // The lambda reads this row's listener when it is called, not when it is
                    // created, so a listener assigned to the parent later is still reached.
                    item.dataChangedListener = { dataChangedListener?.invoke() }
                    binding.layoutChildren.addView(item)
                    item.parentLayout = this
                    childLayouts.add(item)
                }
            }
        }
    }

    private fun collapseChildren() {
        // Only repaints icons (`refreshState(false)`), using the states already written by
        // `toggleCheck`. It reaches only child rows that have been inflated.
        childLayouts.forEach {
            it.refreshState(false)
            it.collapseChildren()
        }
    }

    private fun propagateExpandUp() {
        refreshState(true)
        parentLayout?.propagateExpandUp()
    }

    private fun refreshState(isUp: Boolean) {
        if (isUp) {
            updateStateFromChildren()
        }
        updateCheckbox(binding)
    }

    /**
     * Children [2, 2] give 2. Children [0, 1] give 1. Children [0, 0] where one grandchild is 2
     * also give 1. A subtree that is all 0 gives 0. A leaf keeps its own state.
     */
    private fun updateStateFromChildren() {
        val bean = node ?: return
        val children = bean.children()
        if (children.isNullOrEmpty()) return
        if (children.all { it.state() == 2 }) {
            bean.setStateValue(2)
        } else if (children.any { hasCheckedDescendant(it) }) {
            bean.setStateValue(1)
        } else {
            bean.setStateValue(0)
        }
    }

    private fun hasCheckedDescendant(bean: ExpandNode): Boolean {
        // Any non-zero state counts, so a half-selected descendant is enough.
        if (bean.state() != 0) return true
        return bean.children()?.any { hasCheckedDescendant(it) } ?: false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any rotation that is still running once the row leaves the window.
        expandAnimator.cancel()
        foldAnimator.cancel()
    }
}
