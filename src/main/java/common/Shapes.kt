package common

import android.graphics.drawable.GradientDrawable

/**
 * View state sets for StateListDrawable entries.
 */
object ButtonStates {
    fun pressedState() = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)

    fun defaultState() = intArrayOf(android.R.attr.state_enabled)
}

/**
 * Corner radii of a rectangle, in px.
 */
class Corners {
    var topLeft = 0f
    var topRight = 0f
    var bottomRight = 0f
    var bottomLeft = 0f

    fun setAll(radius: Float) {
        topLeft = radius
        topRight = radius
        bottomRight = radius
        bottomLeft = radius
    }
}

/**
 * The eight values GradientDrawable.cornerRadii takes: x and y of each corner, clockwise from the
 * top left.
 */
fun radiiOf(corners: Corners) = floatArrayOf(
    corners.topLeft, corners.topLeft, corners.topRight, corners.topRight,
    corners.bottomRight, corners.bottomRight, corners.bottomLeft, corners.bottomLeft
)

fun fillColor(drawable: GradientDrawable, color: Int) = drawable.setColor(color)
