package cn.obbenix.manager.ui.module.main.mine

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import cn.obbenix.manager.R
import cn.obbenix.manager.common.manager.UserManager
import cn.obbenix.manager.databinding.ActivityComplaintBinding
import cn.obbenix.manager.ui.module.main.mine.viewmodel.ComplaintViewModel
import cn.obbenix.services.ServiceLocator
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDbActivity
import com.zenletor.core.viewmodel.observeViewAction

/** 投诉与建议: the user's complaint or opinion, sent to the platform. */
class ComplaintActivity : BaseDbActivity<ActivityComplaintBinding>() {
    private val vm by ViewModelLazy(ComplaintViewModel::class, ComplaintViewModelStoreProvider(this), ComplaintViewModelFactory(this))

    override fun getLayout(): Int = R.layout.activity_complaint

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.apply {
            visible()
            centerTextView?.text = "投诉与建议"
            leftImageButton?.click(ComplaintBackClickListener())
            rightTextView.text = "我的反馈"
            rightTextView.visible()
            rightTextView.click { ServiceLocator.getInstance().open("/feedback/FeedbackListActivity", this@ComplaintActivity) }
        }
        binding.vm = vm
        binding.user = UserManager.getUser()
        binding.et.addTextChangedListener(ComplaintTextWatcher(binding))
        binding.netWorkButton.setNetButtonStatus(false)
        vm.observeViewAction(this)
        vm.isComplete.observe(this, ComplaintSubmitObserver(this))
    }
}
