package cn.obbenix.job_hunting.items

import android.view.View
import androidx.fragment.app.FragmentManager
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.pojo.MyRecruitBean
import cn.obbenix.job_hunting.viewmodel.MyRecruitViewModel
import cn.obbenix.ui.dialogs.showCommDialog
import com.xwray.groupie.GroupieViewHolder

/** One of the user's recruitments: title, status and, while it is open, a close button that asks first. */
class RecruitItemView(
    private val fragmentManager: FragmentManager,
    private val viewModel: MyRecruitViewModel,
    private val bean: MyRecruitBean
) : CardItem() {
    override fun getLayout() = R.layout.job_hunting_item_my_recruit

    override fun title() = bean.title

    override fun subTitle() = if (bean.status == "CLOSED") "已关闭" else "招工中"

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        super.bind(viewHolder, position)
        val close = viewHolder.itemView.findViewById<View>(R.id.tvClose) ?: return
        close.visibility = if (bean.status == "CLOSED") View.GONE else View.VISIBLE
        close.setOnClickListener {
            it.context.showCommDialog {
                content("确定关闭该招工吗？")
                negativeButton()
                positiveButton { bean.jobId?.let(viewModel::closeJob) }
            }
        }
    }
}
