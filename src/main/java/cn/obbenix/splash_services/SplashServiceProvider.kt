package cn.obbenix.splash_services

import androidx.annotation.Keep

@Keep
interface SplashServiceProvider
