package cn.obbenix.login_services

import androidx.annotation.Keep

@Keep
interface LoginUIProvider
