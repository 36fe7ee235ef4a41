package cn.obbenix.growingio_services

import android.app.Application
import androidx.annotation.Keep

@Keep
interface TingYunInitService {
    fun initTingYun(application: Application)
}
