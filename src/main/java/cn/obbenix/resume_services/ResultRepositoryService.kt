package cn.obbenix.resume_services

import androidx.annotation.Keep

@Keep
interface ResultRepositoryService
