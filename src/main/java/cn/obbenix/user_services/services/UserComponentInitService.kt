package cn.obbenix.user_services.services

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface UserComponentInitService {
    fun getManageMineFragment(): Fragment
}
