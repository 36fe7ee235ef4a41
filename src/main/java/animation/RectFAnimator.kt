/*
 * Animates between two RectF values with a decelerating curve. setRange supplies both ends and
 * records whether they are equal. setObjectValues installs a RectFEvaluator that interpolates each
 * edge linearly and reuses one result rectangle.
 */
package animation

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import android.graphics.RectF as FloatRect

/**
 * RectF 的值动画
 **/
class RectFAnimator : ValueAnimator() {

    var statesEqual: Boolean = false

    init {
        interpolator = DecelerateInterpolator(1.5f)
    }

    private var evaluator: RectFEvaluator? = null

    /**
     * 判断初始状态和结束状态是否相等
     */
    fun isStatesEqual(): Boolean {
        return statesEqual
    }

    fun setRange(sState: FloatRect, eState: FloatRect) {
        // setObjectValue 的函数原型是 vararg values: Any
        setObjectValues(sState, eState)
        // RectF equality compares all four edges, so this flags a range that would not move.
        statesEqual = sState == eState
    }

    override fun setObjectValues(vararg values: Any?) {
        super.setObjectValues(*values)
        if (evaluator == null) {
            evaluator = RectFEvaluator()
        }
        // The evaluator is applied after every call and is created only once.
        setEvaluator(this.evaluator)
    }

    internal class RectFEvaluator : TypeEvaluator<FloatRect> {

        var result: FloatRect? = null

        override fun evaluate(
            fraction: Float,
            startValue: FloatRect,
            endValue: FloatRect
        ): FloatRect? {
            val left = startValue.left + (endValue.left - startValue.left) * fraction
            val top = startValue.top + (endValue.top - startValue.top) * fraction
            val right = startValue.right + (endValue.right - startValue.right) * fraction
            val bottom = startValue.bottom + (endValue.bottom - startValue.bottom) * fraction
            // Every frame returns the same rectangle, so a listener that keeps it must copy it;
            // fraction 0.5 from left 0 to left 100 gives left 50.
            if (result == null) {
                result = FloatRect(left, top, right, bottom)
            } else {
                result?.set(left, top, right, bottom)
            }
            return result
        }
    }

    companion object

}
