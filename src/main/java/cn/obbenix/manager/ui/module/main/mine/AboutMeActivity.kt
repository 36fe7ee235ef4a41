package cn.obbenix.manager.ui.module.main.mine

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import cn.obbenix.manager.R
import cn.obbenix.manager.common.Constants
import cn.obbenix.manager.databinding.ActivityAboutMeBinding
import cn.obbenix.manager.ui.module.main.mine.viewmodel.AboutMeViewModel
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup_services.StartUpConfigService
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDbActivity

/**
 * 关于我们: the app's version; 检查更新 asks the back-end for a newer one (a dot shows when there is);
 * 官方网站 and 服务条款 open their addresses in the app's web page.
 */
class AboutMeActivity : BaseDbActivity<ActivityAboutMeBinding>() {
    private val vm by ViewModelLazy(AboutMeViewModel::class, AboutMeViewModelStoreProvider(this), AboutMeViewModelFactory(this))

    override fun getLayout(): Int = R.layout.activity_about_me

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.apply {
            visible()
            centerTextView?.text = "关于我们"
            leftImageButton?.click(AboutMeBackClickListener())
        }
        binding.act = this
        binding.vm = vm
        binding.tvVersion.text = "V${ServiceLocator.getInstance().getService(StartUpConfigService::class.java)?.versionName().orEmpty()}"
        vm.getVersion()
        binding.tvOfficialWebsite.click { openWeb(Constants.OFFICIAL_WEBSITE) }
        binding.tvTermsConditions.click { openWeb(Constants.TERMS_CONDITIONS) }
    }

    private fun openWeb(url: String) = ServiceLocator.getInstance().navigate("/webview/web", this) { it.withString("url", url) }
}
