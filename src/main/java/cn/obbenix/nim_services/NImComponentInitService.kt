package cn.obbenix.nim_services

import android.content.Context
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface NImComponentInitService {
    fun preInit(context: Context)
    fun initSdk(context: Context)
    fun showLoginUrgeSummaryIfNeed()
    fun getMessageListFragment(): Fragment
}
