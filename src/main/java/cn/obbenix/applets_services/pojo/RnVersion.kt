package cn.obbenix.applets_services.pojo

/**
 * A React Native app's version as stored when its bundle is downloaded.
 */
data class RnVersion(val versionCode: Long = 0)
