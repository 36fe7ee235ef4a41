package cn.obbenix.community.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import cn.obbenix.base.dialog.BaseBottomSheetDialogFragment
import cn.obbenix.community.R
import cn.obbenix.community.databinding.DialogAchievementBinding
import cn.obbenix.community.models.PublishCommunityViewModel
import cn.obbenix.community.pojo.AchieveListBean
import cn.obbenix.services.flowex.bind
import com.zenletor.core.ext.throttleClicks
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import publish.PublishAction
import utils.ToastUtils

/** Shows the achievements a person reached: each one's title, project and date; one's own is saved to the gallery or shared to the feed as a picture of the card. */
class AchievementDialog : BaseBottomSheetDialogFragment<DialogAchievementBinding>() {
    override val layout: Int = R.layout.dialog_achievement

    private val publishViewModel: PublishCommunityViewModel by viewModel { parametersOf(0L) }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        val bean = arguments?.getSerializable("achieve") as? AchieveListBean
        binding.tvTitle.text = bean?.achieveList?.firstOrNull()?.title
        binding.tvContent.text = bean?.achieveList.orEmpty().filterNotNull()
            .joinToString("\n") { listOfNotNull(it.subTitle, it.projectName, it.achieveDateStr).joinToString(" · ") }
        binding.tvClose.throttleClicks { dismiss() }
        val own = arguments?.getInt("type") == 1
        binding.tvSave.isVisible = own
        binding.tvShare.isVisible = own
        publishViewModel.bind(this, {}, ::handleEffect)
        binding.tvSave.throttleClicks { publishViewModel.captureAndSave(binding.root, requireContext(), dialog?.window) }
        binding.tvShare.throttleClicks {
            bean?.achieveList?.firstOrNull()?.achieveId?.let { publishViewModel.shareAchievement(binding.root, requireContext(), it, dialog?.window) }
        }
    }

    private fun handleEffect(effect: PublishAction) {
        when (effect) {
            is PublishAction.AchievementResultToast -> ToastUtils.show(if (effect.result.isSuccessful) "分享成功" else effect.result.message ?: "")
            is PublishAction.ToastError -> ToastUtils.show(effect.message)
            else -> {}
        }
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
