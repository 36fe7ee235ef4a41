package cn.obbenix.frame_services

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import ms.SmartAction

@Keep
interface FrameComponentInitService {

    val addressBookFragment: Fragment // 通讯录页面 Fragment

    val module: SmartAction
}
