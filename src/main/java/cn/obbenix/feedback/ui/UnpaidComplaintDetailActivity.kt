package cn.obbenix.feedback.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.feedback.R
import cn.obbenix.feedback.databinding.ActivityUnipaidComplaintDetailBinding
import cn.obbenix.feedback.databinding.ActivityUnipaidComplaintDetailBindingImpl
import cn.obbenix.feedback.viewmodel.ComplaintViewModel

/** 欠薪投诉详情: the project, the wages owed and how the complaint was dealt with, for the `id` extra. */
class UnpaidComplaintDetailActivity : BaseDbActivity<ActivityUnipaidComplaintDetailBinding>() {
    private val viewModel: ComplaintViewModel by viewModels()

    override fun getLayout() = R.layout.activity_unipaid_complaint_detail

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("投诉详情")
        binding.setViewModel(viewModel)
        (binding as? ActivityUnipaidComplaintDetailBindingImpl)?.setActivity(this)
        viewModel.complaintDetail.observe(this) { binding.setDetail(it) }
        viewModel.loadComplaintDetail(getString("id", ""))
    }
}
