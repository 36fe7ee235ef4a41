package cn.obbenix.user.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ActivityBankCardBinding
import cn.obbenix.user.viewmodel.BankCardViewModel
import com.gyf.immersionbar.ImmersionBar
import ext.TitleBarHelper

class BankCardActivity : BaseDbActivity<ActivityBankCardBinding>() {
    override fun getLayout() = R.layout.activity_bank_card
    private val viewModel: BankCardViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        db?.let {
            it.activity = this
            it.viewModel = viewModel
            TitleBarHelper.setTitleText(it.titleBar, "")
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getCardInfo()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).b0()
        ImmersionBar.with(this).titleBar(findViewById(R.id.titleBar), false)
            .t0(true).d(true, 0.2f)
            .S(true)
            .K()
    }

    fun navigateToBindCard() {
        ServiceLocator.getInstance().navigate("/user/BindBankCardActivity", context)
    }

    fun navigateToBindCardWithType() {
        ServiceLocator.getInstance().navigate("/user/BindBankCardActivity", context) {
            it.withInt("type", 1)
        }
    }
}
