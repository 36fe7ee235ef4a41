/*
 * Lets animation listeners leave out the start and end callbacks: the interface defaults forward
 * to a nested object that does nothing, so implementers must write only onAnimationRepeat.
 */
package listeners

import android.view.animation.Animation

interface AnimationEvents : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        AnimationListenerDefaults.dispatchAnimationStart(this, animation)
    }

    override fun onAnimationEnd(animation: Animation?) {
        AnimationListenerDefaults.dispatchAnimationEnd(this, animation)
    }

    /**
     * The defaults receive the listener and the animation but use neither.
     */
    object AnimationListenerDefaults {
        fun dispatchAnimationStart(
            animationEvents: AnimationEvents,
            animation: Animation?
        ) {
            // No default operation
        }

        fun dispatchAnimationEnd(animationEvents: AnimationEvents, animation: Animation?) {
            // No default operation
        }
    }
}
