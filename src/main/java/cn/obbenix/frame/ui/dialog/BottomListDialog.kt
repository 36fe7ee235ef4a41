/*
 * Bottom sheet that lists action beans and reports the tapped one. show serializes the list to
 * JSON in the fragment arguments, and initView parses it back, wraps each bean in a
 * ContactsToolItem for a Groupie adapter and sizes the sheet to the item count. Tapping an item
 * calls the listener and dismisses, while the cancel text only dismisses.
 */
package cn.obbenix.frame.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import cn.obbenix.base.BaseApp
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.frame.R
import cn.obbenix.frame.databinding.DialogContactsToolsBinding
import cn.obbenix.frame.pojo.StructActionBean
import com.squareup.moshi.Types
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import util.DensityUtils
import com.zenletor.core.ext.throttleClicks
import json.GsonHolder

class BottomListDialog : BaseBottomSheetDialogFragment<DialogContactsToolsBinding>() {

    companion object Launcher {

        /**
         * Pixel sizes are computed once, from the application context, when the companion is first
         * used.
         */
        private val itemHeight = DensityUtils.toPx(56, BaseApp.instance).toInt()
        private val verticalPadding = DensityUtils.toPx(64, BaseApp.instance).toInt()

        fun show(
            context: Context,
            data: List<StructActionBean>
        ): BottomListDialog {
            val dialog = BottomListDialog()
            val dataMap = Bundle().apply {
                // The list travels as a JSON string under the "data" key so that it lives in the
                // arguments bundle that initView reads.
                putString("data", GsonHolder.getInstance().adapter(List::class.java).lenient().toJson(data))
            }
            dialog.arguments = dataMap
            // Returns the shown dialog so the caller can attach a listener with setItemListener
            // afterwards.
            dialog.show(context, "BottomListDialog")
            return dialog
        }
    }

    override val layout: Int = R.layout.dialog_contacts_tools

    override var isCancelableOutside: Boolean = false

    /**
     * 监听
     */
    private var itemListener: ((StructActionBean) -> Unit)? = null

    /**
     * 适配器
     */
    private val adapter: GroupAdapter<GroupieViewHolder> by lazy {
        createAdapter()
    }

    private fun createAdapter(): GroupAdapter<GroupieViewHolder> = GroupAdapter()

    fun setItemListener(listener: (StructActionBean) -> Unit) {
        itemListener = listener
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Without a "data" argument this returns before the cancel button gets its click handler.
        val data = arguments?.getString("data") ?: return
        val type = Types.newParameterizedType(List::class.java, StructActionBean::class.java)
        val beans = GsonHolder.getInstance().adapter<List<StructActionBean>>(type).lenient().fromJson(data)

        if (beans != null) {
            binding.apply {
                util.ViewUtils.setupRecyclerView(recyclerView, adapter)
                val dataList = beans.map { taskData ->
                    ContactsToolItem(taskData) {
                        // The listener field is read at tap time, so a listener set after show
                        // still receives the click.
                        itemListener?.invoke(it)
                        dismissAllowingStateLoss()
                    }
                }
                adjustListHeight(this, dataList.size)
                adapter.update(dataList)
            }
        }
        binding.cancelTv.throttleClicks {
            dismissAllowingStateLoss() // 关闭
        }
    }
    private fun adjustListHeight(binding: DialogContactsToolsBinding, dataSize: Int) {
        if (dataSize == 0) {
            return
        }
        // Posted so the change runs after the root view is laid out; the isAdded check skips it
        // once the fragment is detached.
        binding.rootLayout.post {
            if (!isAdded) {
                return@post
            }
            val root = binding.rootLayout
            val params = root.layoutParams
            // For example, 3 items give 3 × 56dp + 64dp, which is 232dp converted to pixels.
            params.height = dataSize * itemHeight + verticalPadding
            root.layoutParams = params
            root.requestLayout()
        }
    }
}
