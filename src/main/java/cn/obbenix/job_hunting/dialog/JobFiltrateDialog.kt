/*
 * Shows a dimmed, top-anchored dialog of job filter groups, each a row with a three-column grid of
 * options, and posts the chosen options as JSON. Groups arrive as ConditionList effects after the
 * view model gets the json and from arguments. Each row gets a cached ValueAdapter that flips
 * selection on the shared ConditionBean.Items objects. Confirming checks the age texts the
 * watchers store on the dialog, collects the selected items and posts them on an event bus channel
 * keyed by from, while a layout listener sizes a keyboard spacer.
 */
package cn.obbenix.job_hunting.dialog

import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.config
import com.zenletor.core.ext.dip
import utils.ToastUtils
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.obbenix.base.BaseApp
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.dialog.BaseDbDialogFragment
import cn.obbenix.job_hunting.R
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardEffect
import cn.obbenix.job_hunting.contract.WorkerCardContract.WorkerCardState
import cn.obbenix.job_hunting.databinding.DialogJobFiltrateBinding
import cn.obbenix.job_hunting.databinding.ItemJobFillrateBinding
import cn.obbenix.job_hunting.pojo.ConditionBean
import cn.obbenix.job_hunting.viewmodel.WorkerCardViewModel
import org.orbitmvi.orbit.viewmodel.observe
import cn.obbenix.ui.weights.SimpleDividerDecoration
import json.GsonHolder
import com.gyf.immersionbar.ImmersionBar
import eventbus.AppEventBus

class JobFiltrateDialog : BaseDbDialogFragment<DialogJobFiltrateBinding>() {

    /**
     * Packs the condition JSON and the from tag into arguments; json becomes the initial list and
     * from is both passed to the view model and appended to the event bus key.
     */
    fun newInstance(json: String?, from: String): JobFiltrateDialog {
        val args = Bundle()
        args.putString("json",json)
        args.putString("from",from)
        val fragment = JobFiltrateDialog()
        fragment.arguments = args
        return fragment
    }
    private var cancelable: Boolean = false
    override fun getLayout(): Int {
        return R.layout.dialog_job_filtrate
    }
    override fun canCancel(): Boolean {
        return cancelable
    }
    private val viewModel: WorkerCardViewModel by viewModels()
    /**
     * Falls back to an empty JSON array when there are no arguments or no json entry.
     */
    private val json: String by lazy { arguments?.getString("json") ?:"[]" }
    /**
     * Raw age texts written by MaxAgeWatcher and MinAgeWatcher; an empty string means that bound
     * is not set.
     */
    var maxAge: String =""
    var minAge: String =""
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val from: String by lazy { arguments?.getString("from","") ?:"" }
    /**
     * Looks up the platform status bar dimension by name, so it can be taken out of the screen
     * height when sizing the dialog and the spacer.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        viewModel.observe(this, state = ::render, sideEffect = ::handlerEffect)

        binding.llLayout.click {
            dismiss()
        }
        binding.recyclerView.config(adapter = adapter, itemDecoration = SimpleDividerDecoration(color(
            android.R.color.transparent
        ),BaseApp.instance.dip(0)))

        // Clears the selection and typed value on every option of every group, then redraws the
        // rows from the same list.
        binding.resetBt.click {
            adapter.data.forEach { item->
                item.items?.forEach { it_item ->
                    it_item.isSelect = false
                    it_item.value = ""
                }
            }
            adapter.replaceAll(adapter.data)
        }

        binding.resetBt.click {
            adapter.data.forEach { item->
                item.items?.forEach { it_item ->
                    it_item.isSelect = false
                    it_item.value = ""
                }
            }
            adapter.replaceAll(adapter.data)
        }

        binding.makeSureBt.click {

            // The comparison runs only when both bounds are filled; e.g. minimum 5 and maximum 3
            // shows the toast and returns before anything is posted.
            if(maxAge.length>0&& minAge.length>0 ) {
                if(maxAge.toInt()<minAge.toInt()){
                    ToastUtils.show("最大工龄必须大于最小工龄，请重新填写")
                    return@click
                }
            }

            val newList = mutableListOf<Map<String,Any?>>()
            newList.clear()
            // Only groups with a non-empty childIsSelect result get an entry, and inside it only
            // items still flagged isSelect become code/value pairs; e.g. two ticked options give
            // one map with conditionType, key and a two-element values list.
            adapter.data.forEach {
                val selected = it.childIsSelect()
                if(selected.isNotEmpty()){
                    val values :MutableList<Map<String,Any?>> = mutableListOf()
                    selected.forEach { item->
                        if(item.isSelect){
                            values.add(
                                mapOf("code" to item.code, "value" to item.value)
                            )
                        }
                    }
                    newList.add(
                        mapOf(
                            "conditionType" to it.conditionType,
                            "key" to it.key,
                            "values" to values,
                        )
                    )
                }
            }

            // The channel name is the from tag appended to filterListData, so different from
            // values post to different channels.
            val list = AppEventBus.get<String>("filterListData${from}")

            // The maps are serialized with the shared Gson List adapter, and the dialog closes
            // only after posting.
            list.post(GsonHolder.getInstance().adapter(List::class.java).toJson(newList))
            dismiss()
        }

        // Hands the argument JSON and from to the view model; the outer adapter is filled only
        // when a ConditionList effect reaches handlerEffect.
        viewModel.loadFromJson(json, from)
        val contentView = requireActivity().findViewById<View>(android.R.id.content)!!
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayout(contentView)
        }
        layoutListener = listener
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onDestroyView() {
        // Removed from the same content view it was added to; left attached, it would keep running
        // onGlobalLayout for this fragment after its view is gone.
        layoutListener?.let {
            activity?.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        super.onDestroyView()
    }

    private fun onGlobalLayout(contentView: View) {
        // Guards against layout passes that arrive once the fragment is detached, when
        // requireContext would throw.
        if (context == null) {
            return
        }
        //该方法以及布局绘制完成后调用
        val r = Rect()
        //获取当前页面窗口的显示范围
        contentView.getWindowVisibleDisplayFrame(r)
        //获取屏幕的高度
        val screenHeight = contentView.rootView.height
        //计算键盘高度
        val keyboardHeight = screenHeight - r.bottom
        // e.g. root height 2000 and visible bottom 1200 give 800, above the 300 threshold, so the
        // keyboard counts as shown.
        val isShow = keyboardHeight > screenHeight * 0.15 // 超过屏幕高度的15%则表示弹出了输入法
        if (isShow) {
            val layoutParams: ViewGroup.LayoutParams? = binding.keyboardView.getLayoutParams()
            val sysHeight = Resources.getSystem().displayMetrics.heightPixels
            // The spacer is the keyboard height minus a fifth of the screen below the status bar;
            // e.g. 800 - (2000 - 80) * 0.2 = 800 - 384 = 416 px.
            layoutParams?.height = keyboardHeight - (((sysHeight - getStatusBarHeight(requireContext())) * 0.2).toInt())
            binding.keyboardView.setLayoutParams(layoutParams)
        } else {
            val layoutParams: ViewGroup.LayoutParams? = binding.keyboardView.getLayoutParams()
            layoutParams?.height = 0
            binding.keyboardView.setLayoutParams(layoutParams)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ImmersionBar.with(this).init()
    }

    /**
     * Builds a title-less window anchored to the top, full size, half dimmed behind, closable by
     * an outside touch, with the keyboard hidden at first.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = super.onCreateDialog(savedInstanceState)
        dlg?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dlg.window?.let {
            val wl = it.attributes
            wl.gravity = Gravity.TOP
            wl.alpha = 1.0f
            wl.dimAmount = 0.5f
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            wl.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.attributes = wl

            it.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        dlg?.setCanceledOnTouchOutside(true)
        dlg.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return dlg
    }

    /**
     * Replaces the full-height layout from onCreateDialog with 90% of the height under the status
     * bar; e.g. (2000 - 80) * 0.9 = 1728 px.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            val sysHeight = Resources.getSystem().displayMetrics.heightPixels
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ((sysHeight - getStatusBarHeight(requireContext())) * 0.9f).toInt()
            it.setLayout(width, height)
        }
    }

    private fun render(state: WorkerCardState) {}

    /**
     * Every effect except FinishEvent ends the loading display first; ShowError then shows the
     * error code, and ConditionList swaps the whole outer list.
     */
    private fun handlerEffect(effect: WorkerCardEffect) {
        when (effect) {
            is WorkerCardEffect.FinishEvent -> {
                dismiss()
            }
            is WorkerCardEffect.StopLoading -> showLoadSuccess()
            is WorkerCardEffect.ShowError -> {
                showLoadSuccess()
                ToastUtils.show(context,effect.errCode)
            }
            is WorkerCardEffect.ConditionList -> {
                showLoadSuccess()

                adapter.replaceAll(effect.list)
            }
        }
    }

    private val adapter = JobFiltrateAdapter(this)

    class JobFiltrateAdapter(val dialog: JobFiltrateDialog): BaseListAdapter<ConditionBean, BaseViewHolder>(
        R.layout.item_job_fillrate
    ){
        // One inner adapter per outer position, reused across binds so a row keeps the same
        // adapter when its view is rebound or recycled.
        val valueAdapters:ArrayMap<Int, ValueAdapter> = ArrayMap()

        //填充视图数据等信息。
        override fun convert(holder: BaseViewHolder, item: ConditionBean?, position: Int) {
            ItemBindingAction(item!!,this,position,dialog).invoke(holder.getBinding()!!)
        }
    }

    class ItemBindingAction(val item: ConditionBean,val adapter: JobFiltrateAdapter,val position:Int,val dialog: JobFiltrateDialog): (ItemJobFillrateBinding)->Unit{

        override fun invoke(intemView: ItemJobFillrateBinding){
            intemView.tvTitle.text = "${item.title}"
            intemView.tvFillerType.text = "${item.fillerType}"

            // Only the CHECK_MULTIPLE condition type allows several options at once; any other
            // type is single choice.
            val isCheck = item.conditionType == "CHECK_MULTIPLE"
            // The choice mode is fixed when the adapter is created, so a position keeps the mode
            // of the first group bound there.
            val valueAdapter = if(!adapter.valueAdapters.containsKey(position)){
                adapter.valueAdapters[position] = ValueAdapter(isCheck)
                adapter.valueAdapters[position]
            }else{
                adapter.valueAdapters[position]
            }

            // The 3-column grid is attached only on the first bind of this row view. Later binds
            // reattach this position's adapter if the row view was recycled, then swap the list.
            if(intemView.recyclerView.adapter ==null&&null!=valueAdapter){
                intemView.recyclerView.config(valueAdapter,GridLayoutManager(intemView.recyclerView.context,3),itemDecoration = SimpleDividerDecoration(
                    dialog.color(
                        android.R.color.transparent
                    ),BaseApp.instance.dip(0))
                )
            }else if(intemView.recyclerView.adapter != valueAdapter){
                intemView.recyclerView.adapter = valueAdapter
            }
            // The grid always shows this group's own items, even when the cached adapter showed
            // the same position before.
            valueAdapter?.apply {
                replaceAll(item.items )
            }
        }
    }

    /**
     * Selection lives on the ConditionBean.Items objects, which the outer adapter's data shares
     * and the confirm button reads.
     */
    class ValueAdapter(private val multipleChoice: Boolean): BaseListAdapter<ConditionBean.Items, BaseViewHolder>(
        R.layout.item_fillrate_text
    ){
        //填充视图数据等信息。
        override fun convert(helper: BaseViewHolder, item: ConditionBean.Items?, position: Int) {
            helper.findView<TextView>(R.id.tvTitle)?.let {
                it.text="${item?.title}"
                if(item?.isSelect == true){
                    it.setTextColor(Color.parseColor("#08A86D"))
                    it.setBackgroundResource(R.drawable.shape_50cb9c_r35_line)
                }else{
                    it.setTextColor(Color.parseColor("#E5000000"))
                    it.setBackgroundResource(R.drawable.shape_f6f6f6_r35)
                }
                // Single choice reads the old state before clearing all options, so tapping the
                // selected option leaves none selected and tapping another moves the selection;
                // multiple choice just toggles.
                it.click {
                    if(!multipleChoice){
                        val b = item?.isSelect
                        data?.forEach { it1->
                            it1.isSelect = false
                        }
                        if(b!=true){
                            item?.isSelect = true
                        }
                    }else{
                        item?.isSelect = !(item?.isSelect==true)
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }
}
