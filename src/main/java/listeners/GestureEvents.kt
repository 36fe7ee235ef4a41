/*
 * Gives default bodies to the show-press, fling and scroll callbacks of OnGestureListener by
 * forwarding them to a nested object. onDown, onSingleTapUp and onLongPress stay abstract for
 * implementers. The fling and scroll defaults return false, which reports the gesture as not
 * consumed.
 */
package listeners

import android.view.GestureDetector
import android.view.MotionEvent

interface GestureEvents : GestureDetector.OnGestureListener {
    override fun onShowPress(p0: MotionEvent) {
        GestureListenerDefaults.dispatchShowPress(this, p0)
    }

    /**
     * For fling, p2 and p3 are the x and y velocities; p0 is the down event and may be null.
     */
    override fun onFling(
        p0: MotionEvent?,
        p1: MotionEvent,
        p2: Float,
        p3: Float
    ): Boolean {
        return GestureListenerDefaults.dispatchFling(this, p0, p1, p2, p3)
    }

    /**
     * For scroll, p2 and p3 are the x and y distances moved since the previous scroll callback.
     */
    override fun onScroll(
        p0: MotionEvent?,
        p1: MotionEvent,
        p2: Float,
        p3: Float
    ): Boolean {
        return GestureListenerDefaults.dispatchScroll(this, p0, p1, p2, p3)
    }

    object GestureListenerDefaults {
        fun dispatchShowPress(
            gestureEvents: GestureEvents,
            p0: MotionEvent
        ) {
            // No default operation
        }

        fun dispatchFling(
            gestureEvents: GestureEvents,
            p0: MotionEvent?,
            p1: MotionEvent,
            p2: Float,
            p3: Float
        ): Boolean {
            // Returning false tells GestureDetector the fling was not handled.
            return false
        }

        fun dispatchScroll(
            gestureEvents: GestureEvents,
            p0: MotionEvent?,
            p1: MotionEvent,
            p2: Float,
            p3: Float
        ): Boolean {
            return false
        }
    }
}
