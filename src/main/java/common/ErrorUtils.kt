package common

object ErrorUtils {
    /** The reason an error carries, for a toast. */
    fun messageOf(error: Throwable): String = error.message ?: error.toString()
}
