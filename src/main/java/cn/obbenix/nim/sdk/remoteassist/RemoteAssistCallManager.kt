package cn.obbenix.nim.sdk.remoteassist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity

object RemoteAssistCallManager {

    /** The animator hiding the floating call window, while one runs. */
    private var hideAnimator: Animator? = null

    private fun onHideAnimationEnd() = RemoteAssistLogger.logDebug("callManager.hidden")

    /** A page going away cancels a running hide along with it. */
    fun onActivityPaused(activity: Activity) {
        hideAnimator?.cancel()
    }

    private class AnimatorEndListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Ends from an animator that is no longer current are ignored, so an older hide cannot
            // clear a newer one.
            if (hideAnimator === animation) {
                hideAnimator = null
                onHideAnimationEnd()
            }
        }
    }
}
