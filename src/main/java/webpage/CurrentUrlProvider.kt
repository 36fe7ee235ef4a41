package webpage

/**
 * A screen showing a web page, which tells the address it shows.
 */
interface CurrentUrlProvider {
    fun getCurrentUrl(): String?
}
