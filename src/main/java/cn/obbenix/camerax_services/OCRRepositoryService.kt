package cn.obbenix.camerax_services

import androidx.annotation.Keep

@Keep
interface OCRRepositoryService
