package cn.obbenix.nim.sdk.lorbefen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

object LorbeFenCallManager {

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
