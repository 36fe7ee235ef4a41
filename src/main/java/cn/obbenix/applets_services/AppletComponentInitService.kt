package cn.obbenix.applets_services

import androidx.annotation.Keep

@Keep
interface AppletComponentInitService
