/*
 * Lists every SettingItem entry as a debug row and opens a dialog or a route when one is tapped.
 * loadData adds all entries at once, refresh and load-more are disabled, and itemBinder shows each
 * entry's title. onItemClick dispatches on the tapped entry: some rows show child dialogs, some
 * open routes through ServiceLocator, and some pass a private configure method as the navigator
 * callback so it can add extras. The input dialogs send the entered text on to onPayOrderSubmit or
 * openAiAssistant.
 */
package cn.obbenix.startup.tools.ui

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.list.BaseListFragment
import cn.obbenix.pay_services.PayService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.ItemSettingKitBinding
import cn.obbenix.startup.tools.AxzInputDialog
import cn.obbenix.startup.tools.RNKitDialog
import cn.obbenix.startup.tools.WebKitDialog
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user_services.services.UserManagerService
import com.therouter.router.Navigator
import com.zenletor.core.ui.base.list.ItemTypeParams

class SettingKitFragment () : BaseListFragment<SettingItem>() {

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    /**
     * Looked up lazily on first use; if the locator has no PayService this stays null and
     * onPayOrderSubmit does nothing.
     */
    private val payService: PayService? by lazy {
        ServiceLocator.getInstance().getService(PayService::class.java)
    }

    override fun createItemTypeParams(): ItemTypeParams = ItemTypeParams(R.layout.item_setting_kit)

    override fun enableRefresh(): Boolean = false

    override fun enableLoadMore(): Boolean = false

    override fun loadData(pageIndex: Int) {
        // pageIndex is ignored; every call adds the full set of entries.
        addAll(SettingItem.entries)
    }

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        // A position with no item is ignored.
        val item = listDelegate.getListAdapter().getItem(position) ?: return
        when (item) {
            SettingItem.H5 -> {
                // H5 and NATIVE_WEB_VIEW both use WebKitDialog and differ only in the string
                // argument and the fragment tag.
                WebKitDialog.newInstance("h5").show(childFragmentManager, "H5KitDialog")
            }

            SettingItem.NATIVE_WEB_VIEW -> {
                WebKitDialog.newInstance("nativeWeb").show(childFragmentManager, "WebViewInputDialog")
            }

            SettingItem.PAY_V2 -> {
                // The entered order number is passed unchanged to onPayOrderSubmit.
                AxzInputDialog(
                    title = "订单号",
                    onConfirm = { payOrderNo -> this@SettingKitFragment.onPayOrderSubmit(payOrderNo) }).show(
                    childFragmentManager,
                    "AxzInputDialog"
                )
            }

            SettingItem.GEO_FENCE -> {
                ServiceLocator.getInstance().open("/map/geo/fence", requireContext())
            }

            SettingItem.WATERMARK_CAMERA -> {
                // The lambda receives the route's Navigator; configureWatermarkCamera adds two
                // boolean extras to it.
                ServiceLocator.getInstance().navigate("/camera/WatermarkCameraActivity", requireContext()) {
                    this@SettingKitFragment.configureWatermarkCamera(it)
                }
            }

            SettingItem.IMAGE_UPLOAD -> {
                // The lambda adds the extra from configureImageUpload to the Navigator for this
                // route.
                ServiceLocator.getInstance().navigate("/login/AuthActivity", requireContext()) {
                    this@SettingKitFragment.configureImageUpload(it)
                }
            }
            SettingItem.PUBLISH_LABOUR -> {
                ServiceLocator.getInstance().open("/labour/PublishLabourActivity", requireActivity())
            }

            SettingItem.MY_LABOUR -> {
                ServiceLocator.getInstance().open("/labour/LabourListActivity", requireActivity())
            }
            SettingItem.RN_DEBUG -> {
                RNKitDialog.newInstance().show(childFragmentManager, "RNKitDialog")
            }
            SettingItem.AI_ASSISTANT -> {
                // The prompt allows an empty answer; openAiAssistant then opens the assistant
                // without a question.
                AxzInputDialog(
                    title = "AI 助手",
                    useFullscreenWhenCompact = true,
                    message = "带提问进入（可空，直接进入助手）",
                    onConfirm = { question ->
                        this@SettingKitFragment.openAiAssistant(question)
                    }
                ).show(childFragmentManager, "AiAssistantInputDialog")
            }
            SettingItem.SELECT_WORK_TYPE -> {
                // configureWorkType adds the type and, when available, the team id to this route's
                // Navigator.
                ServiceLocator.getInstance().navigate("/login/selectWorkType", requireContext()) {
                    this@SettingKitFragment.configureWorkType(it)
                }
            }

            SettingItem.SELECT_TEAM_CATEGORY -> {
                ServiceLocator.getInstance().open("/login/selectTeamCategory", requireContext())
            }

        }
    }

    override fun itemBinder(
        holder: BaseViewHolder,
        item: SettingItem?,
        position: Int
    ) {
        holder.getBinding<ItemSettingKitBinding> {
            // A null item binds a null title.
            this.setTitle(item?.title)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // The divider color is given as an ARGB hex string and the thickness as 1.
        return SimpleDividerDecoration(
            Color.parseColor("#14000000"),
            1
        )
    }

    private fun onPayOrderSubmit(payOrderNo: String) {
        // The call passes false and a fixed numeric argument along with the order number; it is
        // skipped when payService is null.
        payService?.payV2(requireActivity(), payOrderNo, false, 21223)
    }

    private fun configureWatermarkCamera(navigator: Navigator) {
        navigator.withBoolean("isResult", true)
        navigator.withBoolean("isOptional", true)
    }

    private fun configureImageUpload(navigator: Navigator) {
        navigator.withString("KEY", "MINE")
    }

    private fun openAiAssistant(questionInput: String) {
        // Blank input, meaning empty or whitespace only, opens the aiAssistant link without a
        // query. Otherwise the text is URL-encoded, so "a b" becomes question=a%20b.
        val url = if (questionInput.isBlank()) {
            "axzo://aiAssistant"
        } else {
            "axzo://aiAssistant?question=" + Uri.encode(questionInput)
        }
        // The link is handed to RouteDispatcher with the host activity rather than opened through
        // ServiceLocator.
        RouteDispatcher.getInstance().route(requireActivity(), url)
    }

    private fun configureWorkType(navigator: Navigator) {
        navigator.withInt("type", 1)
        // The teamId extra is added only when UserManagerService exists and teamId() is non-null;
        // otherwise the Navigator carries only type = 1.
        ServiceLocator.getInstance()
            .getService(UserManagerService::class.java)
            ?.teamId()
            ?.let { teamId ->
                navigator.withLong("teamId", teamId.toLong())
            }
    }
}
