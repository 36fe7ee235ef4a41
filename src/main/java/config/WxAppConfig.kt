package config

/** The app's WeChat registration. */
interface WxAppConfig {
    fun getAppId(): String?
}
