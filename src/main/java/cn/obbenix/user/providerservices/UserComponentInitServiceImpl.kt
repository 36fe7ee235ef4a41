package cn.obbenix.user.providerservices

import androidx.fragment.app.Fragment
import cn.obbenix.manager.ui.module.main.mine.MineFragment
import cn.obbenix.user_services.services.UserComponentInitService

class UserComponentInitServiceImpl : UserComponentInitService {
    /** The home screen's 我的 tab. */
    override fun getManageMineFragment(): Fragment = MineFragment()
}
