package cn.obbenix.ui.weights

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import cn.obbenix.resources.databinding.LayoutAxzoRefreshHeaderBinding
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 下拉刷新头：状态文字，刷新时转动的加载图标。
 */
class AxzoRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    private val binding = LayoutAxzoRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    private var animator: ObjectAnimator? = null

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        binding.tvRefresh.text = when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> "下拉刷新"
            RefreshState.ReleaseToRefresh -> "释放立即刷新"
            RefreshState.RefreshReleased, RefreshState.Refreshing -> "正在刷新..."
            else -> return
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        animator = ObjectAnimator.ofFloat(binding.ivRefresh, View.ROTATION, 0f, 360f).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * The result shows for 500 ms before the header closes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animator?.cancel()
        animator = null
        binding.ivRefresh.rotation = 0f
        binding.tvRefresh.text = if (success) "刷新完成" else "刷新失败"
        return 500
    }
}
