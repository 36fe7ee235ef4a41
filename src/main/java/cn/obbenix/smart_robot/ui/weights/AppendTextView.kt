/*
 * A TextView that keeps text to re-apply when it is attached to a window, and cancels its
 * coroutine job when detached. The callbacks share pendingText, job and detached; the lazily
 * created scope runs on Dispatchers.Default under its own Job.
 */
package cn.obbenix.smart_robot.ui.weights

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class AppendTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var pendingText: String? = null

    private var job:Job? = null

    private var detached: Boolean = false

    private val lifecycleScope by lazy { CoroutineScope(Job() + Dispatchers.Default) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Stored text is set again on each attach; when it is null, nothing is restored.
        pendingText?.let {
            setText(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The job is cancelled before the reference is cleared, so its coroutine stops rather than
        // being orphaned.
        job?.cancel()
        detached = true
        job = null
    }

    companion object
}
