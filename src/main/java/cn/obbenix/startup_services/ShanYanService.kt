package cn.obbenix.startup_services

import androidx.annotation.Keep

@Keep
interface ShanYanService
