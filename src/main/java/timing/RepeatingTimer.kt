/*
 * Runs one block on a fixed 15-second cycle through a shared singleton. start begins the cycle,
 * and stop cancels it and clears its state so a later start can schedule again. The block runs on
 * the Timer's own background thread, not on the caller's thread.
 */
package timing

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class RepeatingTimer {

    companion object {
        @Volatile
        private var instance: RepeatingTimer? = null

        fun getInstance(): RepeatingTimer =
            instance ?: synchronized(this) {
                instance ?: RepeatingTimer().also {
                    instance = it
                }
            }
    }

    private class BlockTask(val block: () -> Unit) : TimerTask() {
        override fun run() {
            block()
        }
    }

    private var timer: Timer? = null


    private var timerTask: TimerTask? = null

    val running: AtomicBoolean = AtomicBoolean(false)

    fun start(block: () -> Unit) {
        // A second start while running is ignored, so its block never runs.
        if (running.get()) return
        running.set(true)
        timer = Timer()
        val task = BlockTask(block)
        timerTask = task
        // The first run comes 15000 ms after start, then once every 15000 ms.
        timer?.schedule(task, 15000, 15000)
    }

    fun stop() {
        running.set(false)
        // Cancelling the Timer ends its thread. Setting both fields to null lets the next start
        // create a fresh Timer.
        timer?.cancel()
        timerTask?.cancel()
        timer = null
        timerTask = null
    }

}
