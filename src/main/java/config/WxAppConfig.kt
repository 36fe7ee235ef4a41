package config

/** The app's WeChat registration. */
interface WxAppConfig {
    fun getAppId(): String?

    /** Signs the user out (after accounts were merged), to sign in again when [reLogin]. */
    fun logout(context: android.content.Context, reLogin: Boolean)
}
