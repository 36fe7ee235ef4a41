package cn.obbenix.nim.sdk.db

/** The card messages kept on this phone, by their last update time; none is kept yet. */
object DynamicCard {
    private val updateTimes = mutableListOf<Long>()

    fun maxUpdateTime(): Long? = updateTimes.maxOrNull()
}
