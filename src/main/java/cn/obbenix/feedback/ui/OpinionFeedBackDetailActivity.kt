package cn.obbenix.feedback.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.feedback.R
import cn.obbenix.feedback.databinding.ActivityFeedbackDetailBinding
import cn.obbenix.feedback.viewmodel.ComplaintViewModel

/** 意见反馈详情: the opinion sent and how it was dealt with, for the `id` extra. */
class OpinionFeedBackDetailActivity : BaseDbActivity<ActivityFeedbackDetailBinding>() {
    private val viewModel: ComplaintViewModel by viewModels()

    override fun getLayout() = R.layout.activity_feedback_detail

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("反馈详情")
        binding.setViewModel(viewModel)
        viewModel.feedBackDetail.observe(this) { binding.setDetail(it) }
        viewModel.loadAdviceDetail(getString("id", ""))
    }
}
