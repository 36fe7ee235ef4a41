package app.frame

import androidx.fragment.app.Fragment

import cn.obbenix.frame.AddressBookFragment
import cn.obbenix.frame_services.FrameComponentInitService

import di.ComponentModule

import framemodule.frameModule

/**
 * 通讯录模块服务的实现
 */
class AddressBookServiceImpl : FrameComponentInitService {
    override fun getAddressBookFragment(): Fragment {
        return AddressBookFragment()
    }

    override fun getModule(): ComponentModule {
        return frameModule
    }
}
