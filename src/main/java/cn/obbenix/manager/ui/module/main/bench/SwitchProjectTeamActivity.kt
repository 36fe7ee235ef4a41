/*
 * Shows a list of worker projects handed over from another screen and lets the user change the
 * default project. The start method serializes the list into the "data" extra, and projectList
 * parses it back on first use. loadData then adds the parsed list in a single page. Tapping a row
 * that is not the current project asks for confirmation and calls the view model's
 * setDefalutProject with the item id. When setState emits 1, the activity closes.
 */
package cn.obbenix.manager.ui.module.main.bench

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.manager.App
import cn.obbenix.manager.R
import cn.obbenix.manager.databinding.ItemProjectTeamBinding
import cn.obbenix.manager.model.pojo.WorkerProject
import cn.obbenix.manager.ui.module.main.bench.viewmodel.BenchViewModel
import cn.obbenix.ui.dialogs.showCommDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.visible
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.recycler.decoration.DividerItemDecoration
import com.zenletor.core.ui.base.list.BaseListActivity
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.viewmodel.observeViewAction
import com.zenletor.core.widget.TitleBar
import com.zenletor.core.ext.dip
import org.jetbrains.anko.internals.AnkoInternals

//切换项目Activity
class SwitchProjectTeamActivity : BaseListActivity<WorkerProject>() {

    internal val viewModel: BenchViewModel by viewModels()
    /**
     * Lazy, so the intent is read only on first access and the list is parsed once. Any exception
     * during parsing yields null instead of crashing the screen.
     */
    private val projectList:List<WorkerProject>? by lazy {
        try {
            // the list arrives as a JSON string in the "data" extra
            val json = if (intent.hasExtra("data")) intent.getStringExtra("data") else null
            json?.let {
                // The TypeToken keeps the generic List<WorkerProject> type at runtime, so Gson
                // builds WorkerProject elements rather than generic maps.
                Gson().fromJson<List<WorkerProject>>(it, object : TypeToken<List<WorkerProject>>() {}.type)
            }
        }catch (t:Throwable){
            null
        }
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_project_team)
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.visible()
        titleBar.centerTextView?.text = "切换项目"
        titleBar.leftImageButton?.click {
            if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
        }
        titleBar.setBackgroundColor(color(R.color.white))
    }

    override fun initImmersionBar() {
        // The bar is reset first so the settings below start from a clean state.
        ImmersionBar.with(this)
            .reset()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(keyboardEnable)
            .init()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        viewModel.observeViewAction(this)
        // Only the value 1 closes the screen; null and any other value leave the list open.
        viewModel.setState.observe(this, Observer {
            if (it != null) {
                if(it==1){
                    finish()
                }
            }
        })
    }

    override fun loadData(pageIndex: Int) {
        // The whole list is added regardless of pageIndex, because all data comes from the intent.
        addAll(projectList)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return DividerItemDecoration(this, 1, App.instance.dip(25))
    }

    override fun itemBinder(holder: BaseViewHolder, item: WorkerProject?, position: Int) {
        val binding= holder.getBinding<ItemProjectTeamBinding>()
        binding?.data=item
        holder.itemView.throttleClicks {
            // Tapping the row already marked current (isCurrent 1) does nothing.
            if (item?.isCurrent != 1) {
                showCommDialog{
                    title("温馨提示")
                    content("确定切换到该项目？")
                    positiveButton { viewModel.setDefalutProject(item?.id.orEmpty()) }
                }
            }
        }
    }

    /**
     * Paging is disabled, since there is no further page to fetch.
     */
    override fun enableLoadMore()= false

    override val backgroundRes: Int
        get() = R.color.bg_f2f6f9


    companion object{
        fun start(act: Activity, data:List<WorkerProject>) {
            // The "data" key must match the one projectList reads, or the screen opens with no
            // items.
            AnkoInternals.internalStartActivity(act, SwitchProjectTeamActivity::class.java,
                arrayOf("data" to data.toJson()))
        }
    }
}
