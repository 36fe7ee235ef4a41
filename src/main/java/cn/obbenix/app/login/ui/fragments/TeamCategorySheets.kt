package cn.obbenix.app.login.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import cn.obbenix.app.login.pojo.BusinessProject
import cn.obbenix.app.login.pojo.TeamCategory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A sheet of the team category picker: a title, one check box a row for [rows] (picked as
 * [picked] says), and 返回 / 确定. [onBack] runs on 返回; 确定 hands the check boxes' states to
 * [confirm] and closes.
 */
abstract class CategoryCheckSheet : BottomSheetDialogFragment() {
    protected abstract val title: String?
    protected abstract val rows: List<Pair<String?, Boolean>>
    protected open fun confirm(checked: List<Boolean>) {}
    protected open fun back() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val boxes = rows.map { (name, picked) -> CheckBox(context).apply { text = name; isChecked = picked } }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(TextView(context).apply { text = title; textSize = 16f })
            boxes.forEach(::addView)
            addView(LinearLayout(context).apply {
                addView(TextView(context).apply { text = "返回"; setPadding(24, 24, 24, 24); setOnClickListener { back(); dismissAllowingStateLoss() } })
                addView(TextView(context).apply { text = "确定"; setPadding(24, 24, 24, 24); setOnClickListener { confirm(boxes.map { it.isChecked }); dismissAllowingStateLoss() } })
            })
        }
    }
}

/** A business group's sub-businesses (argument "business"); [onConfirm] gets those picked, marked 2. */
class BusinessSecondDialog(
    val onConfirm: (List<BusinessProject>) -> Unit = {},
    val onBack: () -> Unit = {},
) : CategoryCheckSheet() {
    private val business by lazy { arguments?.getSerializable("business") as? BusinessProject }
    override val title get() = business?.name
    override val rows get() = business?.children.orEmpty().map { it.name to (it.state == 2) }
    override fun back() = onBack()
    override fun confirm(checked: List<Boolean>) {
        val children = business?.children.orEmpty()
        children.forEachIndexed { i, child -> child.state = if (checked[i]) 2 else 0 }
        onConfirm(children.filter { it.state == 2 })
    }
}

/** A scope's businesses (argument "teamCategory"); [onConfirm] gets them all, the picked marked 2. */
class BusinessCategoryDialog(
    val onConfirm: (List<BusinessProject>) -> Unit = {},
    val onBack: () -> Unit = {},
) : CategoryCheckSheet() {
    private val category by lazy { arguments?.getSerializable("teamCategory") as? TeamCategory }
    private val businesses by lazy { category?.businessNatureListCustom ?: category?.businessNatureList.orEmpty() }
    override val title get() = category?.name
    override val rows get() = businesses.map { it.name to (it.state != 0) }
    override fun back() = onBack()
    override fun confirm(checked: List<Boolean>) {
        businesses.forEachIndexed { i, business ->
            business.state = if (checked[i]) 2 else 0
            business.children?.forEach { it.state = business.state }
        }
        onConfirm(businesses)
    }
}

/** A team category's scopes as they are picked (argument "teamCategory"), to look at; [onClose] runs when it closes. */
class TeamCategoryDetailDialog(
    val onConfirm: ((String) -> Unit)? = null,
    val onClose: () -> Unit = {},
) : CategoryCheckSheet() {
    private val category by lazy { arguments?.getSerializable("teamCategory") as? TeamCategory }
    override val title get() = category?.name
    override val rows get() = category?.children.orEmpty().map { it.name to it.isSelected }
    override fun back() = onClose()
    override fun confirm(checked: List<Boolean>) = onClose()
}
