package cn.obbenix.manager.ui.module.main.mine

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.ActivitySetBinding
import cn.obbenix.manager.ui.module.main.mine.viewmodel.CacheViewModel
import cn.obbenix.setting.ui.InputMobileActivity
import cn.obbenix.setting.ui.NetTestActivity
import cn.obbenix.setting.ui.PermissionManagerActivity
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDbActivity

/** 设置: change the phone number, the app's permissions, the network test, and the image cache's size and clearing. */
class SetActivity : BaseDbActivity<ActivitySetBinding>() {
    val cacheViewModel by ViewModelLazy(CacheViewModel::class, SetViewModelStore(this), SetViewModelFactory(this))

    override fun getLayout(): Int = R.layout.activity_set

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.apply {
            visible()
            centerTextView?.text = "设置"
            leftImageButton?.click(SetBackClick())
        }
        binding.itemMobile.click { startActivity(Intent(this, InputMobileActivity::class.java)) }
        binding.itemPermission.click { startActivity(Intent(this, PermissionManagerActivity::class.java)) }
        binding.itemNetTest.click { startActivity(Intent(this, NetTestActivity::class.java)) }
        binding.itemCache.click(SetActivityCacheClick(this))
        cacheViewModel.cacheString.observe(this, SetCacheObserver<String>(binding))
        cacheViewModel.getCache()
    }
}
