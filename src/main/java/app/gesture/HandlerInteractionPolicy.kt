/*
 * Declares a pairwise gesture-handler policy in which every method takes a handler and another
 * handler and returns whether they may run together, whether one waits for or must fail before the
 * other, or whether it is cancelled.
 */
package app.gesture

import com.swmansion.gesturehandler.core.GestureHandler

interface HandlerInteractionPolicy {

    fun shouldRecognizeSimultaneously(
        handler: GestureHandler<*>,
        otherHandler: GestureHandler<*>
    ): Boolean

    fun shouldRequireHandlerToFail(
        handler: GestureHandler<*>,
        otherHandler: GestureHandler<*>
    ): Boolean

    fun shouldBeCancelledByOther(
        handler: GestureHandler<*>,
        otherHandler: GestureHandler<*>
    ): Boolean

    fun shouldWaitForOther(
        handler: GestureHandler<*>,
        otherHandler: GestureHandler<*>
    ): Boolean
}
