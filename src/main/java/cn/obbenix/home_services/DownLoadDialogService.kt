package cn.obbenix.home_services

import androidx.annotation.Keep

@Keep
interface DownLoadDialogService
