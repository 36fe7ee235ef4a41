/*
 * Provides a base DialogFragment whose window size, gravity, dim, theme and animation are set
 * through chained setters and applied to the dialog window in each onStart. onCreate restores
 * theme, animation, dim and gravity from saved state and hands the theme to setStyle, so
 * setThemeId only matters before onCreate. Each view creation clears the view cache and loading
 * holder, optionally sets up ImmersionBar, wraps wrappedView for loading states, then passes the
 * inflated layout to onBindView. The show and dismiss overrides share the shown flag so a pending
 * add can be detected and taken back.
 */
package com.zenletor.core.ui.base

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.R
import com.zenletor.core.utils.JLog
import com.zenletor.core.widget.status.Gloading
import com.zenletor.core.ext.dip

abstract class BaseDialogFragment : DialogFragment() {

    companion object {
        /**
         * Bundle keys written in onSaveInstanceState and read back in onCreate; only these four
         * settings are kept across recreation, so width, height and margin return to their
         * defaults.
         */
        private const val THEME_ID = "bdf_theme_id"

        private const val ANIM_STYLE = "bdf_anim_style"

        private const val DIM_AMOUNT = "bdf_dim_amount"

        private const val GRAVITY = "bdf_gravity"
    }
    /**
     * 0 means the window keeps its own gravity; any other value replaces it and may also pick a
     * default animation in initDialogParams.
     */
    private var gravity: Int = 0 //对其方式

    private var dimAmount: Float = 0.5f  //背景透明度

    /**
     * WRAP_CONTENT and MATCH_PARENT are used as they are; any other value is passed through dip
     * before it reaches the window, and height follows the same rule.
     */
    private var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT //宽度

    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT //高度

    /**
     * Subtracted twice from each positive window dimension after conversion, with no dip
     * conversion of its own.
     */
    private var margin: Int = 0  //边缘间距

    private var themeId: Int = R.style.BaseDialogStyle //系统样式

    /**
     * 0 means no explicit animation, so initDialogParams may fill it from gravity; the chosen
     * style stays in this field and is saved with the state.
     */
    private var animStyle: Int = 0 //动画位置

    //是否启用沉浸式布局
    protected open fun getUseImmersionBar(): Boolean = true
    /**
     * 返回当前Fragment绑定的Activity
     */
    protected lateinit var currentActivity: FragmentActivity

    /**
     * 需要展示加载状态的视图
     */
    protected open val wrappedView: View? get() = null
    /**
     * 视图id缓存获取
     */
    private val views: SparseArray<View> by lazy {
        SparseArray<View>()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T? {
        var v = views.get(id)
        if (v == null) {
            v = view?.findViewById(id)
            views.put(id, v)
        }
        return v as? T
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity throws when the fragment is not attached to an activity; currentActivity
        // is ready before any later callback.
        currentActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            animStyle = savedInstanceState.getInt(ANIM_STYLE, 0)
            dimAmount = savedInstanceState.getFloat(DIM_AMOUNT, 0.5f)
            gravity = savedInstanceState.getInt(GRAVITY, 0)
            themeId = savedInstanceState.getInt(THEME_ID, R.style.BaseDialogStyle)
        }
        // setStyle only affects a dialog created after it, and the dialog is created after
        // onCreate, so a later setThemeId does not change the current dialog.
        setStyle(STYLE_NO_TITLE, themeId)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so attributes are applied on every start; setters
        // called while the dialog shows take effect at the next start.
        initDialogParams()
    }
    private fun initDialogParams() {
        if (dialog != null) {
            val window = dialog?.window
            if (window != null) {
                val params = window.attributes
                params.dimAmount = dimAmount
                val gravity = this.gravity
                if (gravity != 0) {
                    params.gravity = gravity
                }
                // A default animation is chosen only when none was set, and only on exact matches:
                // Gravity.CENTER or TOP or CENTER_HORIZONTAL reach the empty else and keep
                // animStyle at 0, and Gravity.LEFT differs from Gravity.START, so it gets no left
                // animation.
                when (this.gravity) {
                    Gravity.TOP -> if (animStyle == 0) {
                        animStyle = R.style.TopAnimation
                    }
                    Gravity.BOTTOM -> if (animStyle == 0) {
                        animStyle = R.style.BottomAnimation
                    }
                    Gravity.START, Gravity.TOP or Gravity.START, Gravity.BOTTOM or Gravity.START -> if (animStyle == 0) {
                        animStyle = R.style.LeftAnimation
                    }
                    Gravity.END, Gravity.TOP or Gravity.END, Gravity.BOTTOM or Gravity.END -> if (animStyle == 0) {
                        animStyle = R.style.RightAnimation
                    }
                    else -> {
                    }
                }
                // MATCH_PARENT and WRAP_CONTENT are negative constants copied unchanged; any other
                // width goes through dip.
                if (width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.width = when (width) {
                        ViewGroup.LayoutParams.MATCH_PARENT -> ViewGroup.LayoutParams.MATCH_PARENT
                        else -> {
                            requireContext().dip(width)
                        }
                    }
                } else {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                if (height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.height = when (height) {
                        ViewGroup.LayoutParams.MATCH_PARENT -> ViewGroup.LayoutParams.MATCH_PARENT
                        else -> {
                            requireContext().dip(height)
                        }
                    }
                } else {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }

                // Only positive sizes shrink, so MATCH_PARENT and WRAP_CONTENT keep their meaning.
                // For example, if dip returns 900 and margin is 10, the width becomes 880.
                if (margin != 0) {
                    if (params.width > 0) params.width -= margin * 2
                    if (params.height > 0) params.height -= margin * 2
                }
                window.setWindowAnimations(animStyle)
                // Writing the attributes back is what makes the changed params reach the window.
                window.attributes = params
            }
        }
    }

    /**
     * 设置弹窗的margin
     */
    fun setMargin(margin: Int): BaseDialogFragment {
        // Each setter stores a value and returns this for chaining; values are read in onStart,
        // and the return type is BaseDialogFragment, so subclass methods later in a chain need a
        // cast.
        this.margin = margin
        return this
    }

    /**
     * 设置弹窗的宽度
     */
    fun setWidth(width: Int): BaseDialogFragment {
        this.width = width
        return this
    }
    /**
     * 设置弹窗的高度
     */
    fun setHeight(height: Int): BaseDialogFragment {
        this.height = height
        return this
    }
    /**
     * 设置弹窗的样式(BaseDialogFragment)
     */
    fun setThemeId(themeId: Int): BaseDialogFragment {
        this.themeId = themeId
        return this
    }

    /**
     * 设置背景透明度
     */
    fun setDimAmount(dimAmount: Float): BaseDialogFragment {
        this.dimAmount = dimAmount
        return this
    }
    /**
     * 设置对其方式
     */
    fun setGravity(gravity: Int): BaseDialogFragment {
        this.gravity = gravity
        return this
    }
    /**
     * 设置点击边缘是否消失
     */
    fun setOutCancelable(cancelable: Boolean): BaseDialogFragment {
        // Passed on to the dialog by DialogFragment, so it also governs the back key, not only
        // touches outside.
        isCancelable = cancelable
        return this
    }
    /**
     * 设置动画样式(BaseDialog)
     */
    fun setAnimStyle(animStyle: Int): BaseDialogFragment {
        this.animStyle = animStyle
        return this
    }


    /**
     * 子类实现这个就完了不用管其他
     */
    @LayoutRes
    protected abstract fun getLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework places the returned view itself.
        return inflater.inflate(getLayout(), container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the cache and holder keeps views from a destroyed hierarchy from being returned
        // or wrapped after recreation; this order lets onBindView find the loading holder ready.
        views.clear()
        mHolder = null
        if (getUseImmersionBar()){
            initImmersionBar()
        }
        initLoadingStatusView()
        onBindView(view, savedInstanceState)
    }

    /**
     * 沉浸式设置
     */
    protected open fun initImmersionBar(){
        // reset drops ImmersionBar settings held for this fragment, then init applies them afresh;
        // subclasses override to add their own.
        ImmersionBar.with(this).reset()
            .apply{ ImmersionBar.with(this@BaseDialogFragment).init()}
    }
    /**
     * 用于初始化View
     */
    abstract fun onBindView(view: View, savedInstanceState: Bundle?)

    fun show(fragment: Fragment) {
        // parentFragmentManager makes the dialog a sibling of the given fragment; the tag joins
        // both class names, e.g. HomeFragment and TipDialog give HomeFragmentTipDialog.
        show(fragment.parentFragmentManager, fragment.javaClass.simpleName + javaClass.simpleName)
    }
    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, activity.javaClass.simpleName + javaClass.simpleName)
    }

    /** Set by a show until the dialog is dismissed: its add may still wait in the manager. */
    private var shown = false

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing an instance that is already added (or about to be) would throw, so repeat calls are ignored.
        if (!isAdded && !shown) {
            // Set before super.show because that commit runs later, leaving isAdded false
            // meanwhile, so isAdded alone would let a second call through.
            shown = true
            super.show(manager, tag)
        }
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag lets the same instance be shown again after it closes.
        shown = false
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        // showNow commits at once, so isAdded alone guards it; shown is left untouched.
        if (!isAdded) {
            super.showNow(manager, tag)
        }
    }

    /**
     * Does nothing when there is no dialog or it is hidden, except that an add still waiting in the
     * manager is taken back, or the dialog would show after its work ended. Exceptions are logged, not thrown.
     */
    override fun dismiss() {
        try {
            // After this branch dialog is still null, so the let below is skipped and
            // super.dismiss runs at most once.
            if (dialog == null && shown) {
                shown = false
                super.dismiss()
            }
            dialog?.let {
                if (it.isShowing) {
                    super.dismiss()
                }
            }
        } catch (e: Exception) {
            JLog.e(e.toString())
        }
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keys must match those read in onCreate.
        outState.putInt(THEME_ID, themeId)
        outState.putInt(ANIM_STYLE, animStyle)
        outState.putFloat(DIM_AMOUNT, dimAmount)
        outState.putInt(GRAVITY, gravity)
    }


    //<editor-fold desc="多种界面加载状态初始化">
    //加载状态布局
    private var mHolder: Gloading.Holder? = null

    //加载重试的单击事件，子类复写
    protected open fun onLoadRetry() {}

    //加载状态布局初始化
    private fun initLoadingStatusView() {
        wrappedView?.let {
            // The holder is built once for each view creation.
            if (mHolder == null) {
                // mHolder was just reset in onViewCreated, so each new view gets a new holder; the
                // holder's retry action calls onLoadRetry.
                mHolder = Gloading.getDefault().wrap(wrappedView!!).withRetry { onLoadRetry() }
            }
        }
    }

    /**
     * 显示正在加载状态
     */
    open fun showLoadingView() {
        // This and the two methods below do nothing when wrappedView is null, since no holder is
        // built.
        mHolder?.showLoading()
    }

    /**
     * 显示加载成功状态
     */
    open fun showLoadSuccess() {
        mHolder?.showLoadSuccess()
    }

    /**
     * 显示加载失败状态
     */
    open fun showLoadFailed() {
        mHolder?.showLoadFailed()
    }
    //</editor-fold>



}
