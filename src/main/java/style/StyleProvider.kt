package style

/** The app's theme for bottom sheets (a service; null where none is built). */
interface StyleProvider {
    fun getThemeRes(): Int
}
