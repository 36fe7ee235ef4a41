/*
 * Shows a static no-internet layout; initView sets nothing up, so the screen shows only what the
 * layout defines.
 */
package cn.obbenix.setting.ui

import android.os.Bundle
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.setting.R
import cn.obbenix.setting.databinding.ActivityNoInternetBinding

class NoInternetActivity : BaseDbActivity<ActivityNoInternetBinding>() {

    override fun getLayout(): Int = R.layout.activity_no_internet

    override fun initView(savedInstanceState: Bundle?) {
    }
}
