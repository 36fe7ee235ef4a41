package cn.obbenix.community.dialog

import android.os.Bundle
import android.view.View
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.community.R
import cn.obbenix.community.databinding.DialogAchievementBinding
import cn.obbenix.community.pojo.AchieveListBean
import com.zenletor.core.ext.throttleClicks

/** Shows the achievements a person reached: each one's title, project and date. */
class AchievementDialog : BaseBottomSheetDialogFragment<DialogAchievementBinding>() {
    override val layout: Int = R.layout.dialog_achievement

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val bean = arguments?.getSerializable("achieve") as? AchieveListBean
        binding.tvTitle.text = bean?.achieveList?.firstOrNull()?.title
        binding.tvContent.text = bean?.achieveList.orEmpty().filterNotNull()
            .joinToString("\n") { listOfNotNull(it.subTitle, it.projectName, it.achieveDateStr).joinToString(" · ") }
        binding.tvClose.throttleClicks { dismiss() }
    }

    companion object {
        /** [isSelf]: the person's own achievement. */
        fun newInstance(bean: AchieveListBean, isSelf: Boolean) = newInstance(bean, if (isSelf) 1 else 0)

        /** [type]: where it shows (1: the community home). */
        fun newInstance(bean: AchieveListBean, type: Int) = AchievementDialog().apply {
            arguments = Bundle().apply {
                putSerializable("achieve", bean)
                putInt("type", type)
            }
        }
    }
}
