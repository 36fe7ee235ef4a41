/*
 * Shows a list of strings in a picker dialog, with a title and either a close icon or a cancel
 * button. onCreate sets the content view, so the view getters and setData, setTitle and
 * useCancelMode work only after the dialog has been shown. The adapter exists from construction.
 * Tapping a row reports its position and text to selectAction and then dismisses the dialog.
 */
package cn.obbenix.manager.ui.widget.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.obbenix.manager.R
import com.zenletor.core.ext.backgroundRes
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.recycler.decoration.DividerItemDecoration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.dip

class BottomSheetsDialog(context: Context, private val showDivider: Boolean = false) :
    AlertDialog(context) {

    /**
     * Each getter calls findViewById again on every access, and the !! throws if the content view
     * is not set yet.
     */
    private val rcv get() = findViewById<RecyclerView>(R.id.rcv)!!
    private val ivClose get() = findViewById<View>(R.id.ivClose)!!
    private val tvCancel get() = findViewById<TextView>(R.id.tvCancel)!!
    private val tvTitle get() = findViewById<TextView>(R.id.tvTitle)!!
    private val layout get() = findViewById<View>(R.id.layout)!!

    /**
     * The default does nothing, so assign it before the user can tap a row.
     */
    var selectAction: (Int, String) -> Unit = { _: Int, _: String -> }

    val mAdapter: BaseListAdapter<String, BaseViewHolder> =
        object : BaseListAdapter<String, BaseViewHolder>(R.layout.item_sheets) {
            override fun convert(holder: BaseViewHolder, item: String?, position: Int) {
                holder.itemView.apply {
                    val tv = findViewById<TextView>(R.id.tv)!!
                    tv.text = item
                    tv.click {
                        // A null item is reported as an empty string.
                        selectAction.invoke(position, item ?: "")
                        dismiss()
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.view_sheets)
        rcv.layoutManager = LinearLayoutManager(this.context)
        // A divider is drawn between rows only when the dialog was built with showDivider true.
        if (showDivider) rcv.addItemDecoration(DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL))
        rcv.adapter = mAdapter
        ivClose.click { dismiss() }
        // Cancel reuses the close icon's handler, so both simply dismiss the dialog.
        tvCancel.click { ivClose.performClick() }
        layout.backgroundRes(R.color.white, floatArrayOf(2f))
        tvCancel.backgroundRes(R.color.white, floatArrayOf(2f))
    }

    fun setData(it: List<String>) {
        mAdapter.replaceAll(it)
        val params = (rcv.layoutParams as (LinearLayout.LayoutParams))
        // For example, seven items give a height of 6 × 48dp + 10dp = 298dp, so six rows show and
        // the rest scroll. With six or fewer items the height is not changed here.
        if (it.size > 6) {
            params.height = context.dip(48) * 6 + context.dip(10)
        }
    }

    fun setTitle(title: String?) {
        // A null or empty title hides the title view.
        if (title.isNullOrEmpty()) {
            tvTitle.gone()
        } else {
            tvTitle.text = title
        }
    }

    /**
     * Swaps the close icon for the cancel button.
     */
    fun useCancelMode() {
        tvCancel.visible()
        ivClose.gone()
    }
}
