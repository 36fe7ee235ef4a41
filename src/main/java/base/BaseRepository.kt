package base

/**
 * Base of the module repositories; each builds its API through [network.ServiceCreator].
 */
open class BaseRepository
