package cn.obbenix.community_services

import android.content.Context
import androidx.annotation.Keep

@Keep
interface CommunityVideoService {
    fun initEngine(context: Context)
}
