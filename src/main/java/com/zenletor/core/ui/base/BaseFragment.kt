/*
 * Provides a base Fragment that inflates getLayout when it is non-zero and runs onBindView either
 * at the first onResume (lazy mode, the default) or in onActivityCreated. isLoadData records that
 * binding happened, so later resumes call refreshUi instead; onDestroyView clears it together with
 * statusHolder so the next view is wrapped and bound anew. Before binding, wrapStatusView wraps
 * wrappedView for loading states, using statusAdapter when one is given.
 */
package com.zenletor.core.ui.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zenletor.core.widget.LoadingDialog
import com.zenletor.core.widget.status.Gloading

/**
 * 基类Fragment
 */
abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach; reading it or calling finish before then throws because it is lateinit.
     */
    lateinit var currentActivity: FragmentActivity

    private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        currentActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // A layout of 0 falls back to Fragment's own onCreateView, so onBindView may receive a
        // null view.
        return if(getLayout() != 0)
            inflater.inflate(getLayout(), container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 保存onActivityCreated传入的savedInstanceState
     */

    protected var savedInstanceState: Bundle? = null

    /**
     * 是否已加载数据的标识，以免重复加载
     */
    protected var isLoadData = false
    /**
     * 是否开启懒加载，默认true
     */
    protected open val useLazyLoadMode : Boolean = true

    /**
     * 非懒加载模式下在此初始化视图
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Kept so the deferred bind in onResume receives the same bundle.
        this.savedInstanceState = savedInstanceState

        // In lazy mode nothing is bound here; onResume does it.
        if (!useLazyLoadMode) {
            wrapStatusView()
            onBindView(view, savedInstanceState)
            isLoadData = true
        }

    }

    /**
     * 是否使用自定义适配器
     */
    protected open val statusAdapter: Gloading.Adapter? get() = null

    /**
     * 加载状态布局
     */
    var statusHolder: Gloading.Holder? = null
        private set

    /**
     * 需要展示加载状态的视图
     */
    protected open val wrappedView: View? get() = null


    /**
     * 是否第一次加载
     */
    var isFirstLoading = true

    private fun wrapStatusView() {
        //wrappedView返回null则不加载状态
        if (wrappedView != null) {
            // Built once per view. Without a wrapped view, isFirstLoading
            // is cleared.
            if (statusHolder == null) {
                // A custom statusAdapter takes precedence over Gloading's default; retry taps call
                // onLoadRetry.
                statusHolder = if (statusAdapter != null) {
                    Gloading.from(statusAdapter!!).wrap(wrappedView!!).withRetry({ onLoadRetry() })
                } else {
                    Gloading.getDefault().wrap(wrappedView!!).withRetry({ onLoadRetry() })
                }
            }
        }else{
            isFirstLoading = false
        }

    }
    override fun onResume() {
        super.onResume()
        Log.d("当前Fragment", "==》 (${javaClass.simpleName}.kt:1)")
        // The first resume after a view is created binds it; later resumes, e.g. returning from
        // another screen, only call refreshUi.
        if (!isLoadData) {
            wrapStatusView()
            onBindView(view, savedInstanceState)
            isLoadData = true
        }else{
            refreshUi()
        }
    }

    fun finish(){
        // Ends the host activity, not only this fragment.
        currentActivity.finish()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting both means a recreated view is wrapped and bound again rather than only
        // refreshed.
        isLoadData = false
        statusHolder = null
    }

    /**
     * 加载重试的单击事件，子类复写
     */
    protected open fun onLoadRetry() {

    }

    /**
     * 子类实现这个就完了不用管其他
     */
    @LayoutRes
    protected abstract fun getLayout(): Int


    /**
     * 用于初始化View
     */
    abstract fun onBindView(view: View?, savedInstanceState: Bundle?)


    /**
     * 已加载数据后恢复时刷新UI
     */
    open fun refreshUi(){

    }


    /**
     * 加载对话框
     */
    var loadingDialog: LoadingDialog? = null


}
