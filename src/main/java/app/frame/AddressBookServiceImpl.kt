package app.frame

import androidx.fragment.app.Fragment

import cn.obbenix.frame.AddressBookFragment
import cn.obbenix.frame_services.FrameComponentInitService

// di.ComponentModule is not in the build (see FrameComponentInitService); framemodule.frameModule is the Koin module

/**
 * 通讯录模块服务的实现
 */
class AddressBookServiceImpl : FrameComponentInitService {
    override fun getAddressBookFragment(): Fragment {
        return AddressBookFragment()
    }

    // override fun getModule(): ComponentModule = frameModule — left out with the interface member
}
