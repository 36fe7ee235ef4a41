/*
 * Bank card screen: data binding gets this activity and BankCardViewModel, card data reloads on
 * each resume, and two methods open the bind-card route, one with type 1.
 */
package cn.obbenix.user.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ActivityBankCardBinding
import cn.obbenix.user.viewmodel.BankCardViewModel
import com.gyf.immersionbar.ImmersionBar

class BankCardActivity : BaseDbActivity<ActivityBankCardBinding>() {
    override fun getLayout() = R.layout.activity_bank_card
    private val viewModel: BankCardViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // If getBinding returns null, binding setup is skipped entirely.
        getBinding()?.let {
            it.setActivity(this)
            it.setViewModel(viewModel)
            it.titleBar.setTitleText("")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the card refreshes after the bind-card screen
        // closes.
        viewModel.getCardInfo()
    }

    override fun initImmersionBar() {
        // Reset clears earlier bar settings before this screen's dark font and keyboard handling
        // apply.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this).titleBar(findViewById(R.id.titleBar), false)
            .statusBarDarkFont(true).autoDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .init()
    }

    fun navigateToBindCard() {
        ServiceLocator.getInstance().navigate("/user/BindBankCardActivity", this)
    }

    fun navigateToBindCardWithType() {
        ServiceLocator.getInstance().navigate("/user/BindBankCardActivity", this) {
            it.withInt("type", 1)
        }
    }
}
