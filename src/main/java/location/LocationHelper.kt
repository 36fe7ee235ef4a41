package location

/** Locating that runs from [start] until [destroy]. */
interface LocationHelper {
    fun start()

    fun destroy()
}
