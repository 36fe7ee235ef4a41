/*
 * Shows the current signature image and opens the signing screen to replace it. The URL comes from
 * the launching intent and goes into the view model's LiveData. An observer loads each new value
 * into the image view with Coil.
 */
package cn.obbenix.setting.ui

import android.os.Bundle
import androidx.activity.viewModels
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.services.ServiceLocator
import cn.obbenix.setting.R
import cn.obbenix.setting.databinding.ActivitySignatureManagementBinding
import cn.obbenix.setting.viewmodel.SignatureManagementViewModel
import coil.load
import com.zenletor.core.ext.throttleClicks

class SignatureManagementActivity : BaseDbActivity<ActivitySignatureManagementBinding>() {

    override fun getLayout(): Int = R.layout.activity_signature_management
    val viewModel by viewModels<SignatureManagementViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // The value is null when the intent has no url extra.
        viewModel.signatureUrl.value = intent.getStringExtra("url")
        getBinding()?.let {
            viewModel.signatureUrl.observe(this) { url ->
                it.signature.load(url)
            }
            it.setViewModel(viewModel)
            it.titleBar.setTitle("签名管理")
            it.btn.throttleClicks {
                // Opens the signing route with isUpdate set to true.
                ServiceLocator.getInstance().navigate("/setting/SignatureActivity", applicationContext) { card ->
                    card.withBoolean("isUpdate", true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // refresh runs on each resume, so a signature changed on the signing screen can be picked
        // up when the user comes back.
        viewModel.refresh()
    }
}
