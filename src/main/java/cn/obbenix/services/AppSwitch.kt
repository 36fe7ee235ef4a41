package cn.obbenix.services

/** Which optional modules this build carries. */
object AppSwitch {
    /** The community (工友圈) module is part of this build. */
    fun isCommunityEnabled(): Boolean = true
}
