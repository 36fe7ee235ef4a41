package cn.obbenix.frame_services

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface FrameComponentInitService {

    fun getAddressBookFragment(): Fragment // 通讯录页面 Fragment

    // val module: ms.SmartAction — left out: ms.SmartAction is not in the build yet
}
