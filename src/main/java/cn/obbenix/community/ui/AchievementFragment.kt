package cn.obbenix.community.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import cn.obbenix.base.BaseDbFragment
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.community.R
import cn.obbenix.community.databinding.FragmentAchievementBinding
import cn.obbenix.community.databinding.ItemUserAchievementBinding
import cn.obbenix.community.models.CommunityUserHomePageViewModel
import cn.obbenix.community.pojo.AchieveBean
import ext.setup
import org.orbitmvi.orbit.viewmodel.observe
import user.UserManager

/** A user page's achievements: each one's title, project and date. */
class AchievementFragment : BaseDbFragment<FragmentAchievementBinding>() {
    private val viewModel by activityViewModels<CommunityUserHomePageViewModel>()

    private val adapter = object : BaseListAdapter<AchieveBean, BaseViewHolder>(R.layout.item_user_achievement) {
        override fun convert(holder: BaseViewHolder, item: AchieveBean?, position: Int) {
            holder.getBinding<ItemUserAchievementBinding>()?.run {
                tvTitle.text = item?.title
                tvDesc.text = listOfNotNull(item?.projectName, item?.achieveDateStr).joinToString(" · ")
            }
        }
    }

    override fun getLayout(): Int = R.layout.fragment_achievement

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        binding.recyclerView.setup(adapter)
        viewModel.observe(this, state = { adapter.replaceAll(it.achieveList) })
        val self = UserManager.getInstance().getPersonalInfo()?.userVO?.personId ?: 0L
        viewModel.loadAchieveList(requireActivity().intent.getLongExtra("personId", self))
    }

    companion object {
        fun newInstance() = AchievementFragment()
    }
}
