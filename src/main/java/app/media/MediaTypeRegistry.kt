/*
 * Abstract contract: a Boolean check on a MIME type string plus a parameterless clear.
 */
package app.media

interface MediaTypeRegistry {
    fun accepts(mimeType: String): Boolean

    fun clear()
}
