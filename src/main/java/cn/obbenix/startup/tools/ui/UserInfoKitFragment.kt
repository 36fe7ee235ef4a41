/*
 * Shows the signed-in user's details as label/value rows in a list with refresh and load-more
 * turned off. loadData gathers the name, phone, token and the User serialized to JSON, plus
 * project info in an org environment. It does this off the main thread, then refills items on Main
 * and adds them to the list. Click handlers index items by adapter position, so items has to stay
 * in the order it was added. A long press copies a row's value to the clipboard, and a tap on the
 * user or organisation row opens a full-screen dialog.
 */
package cn.obbenix.startup.tools.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.obbenix.base.adapter.BaseListAdapter
import cn.obbenix.base.adapter.BaseViewHolder
import cn.obbenix.base.list.BaseListFragment
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.startup.R
import cn.obbenix.startup.databinding.ItemUserInfoKitBinding
import cn.obbenix.startup.tools.FullScreenLogDialog
import cn.obbenix.ui.weights.SimpleDividerDecoration
import cn.obbenix.user_services.pojo.User
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserManagerService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import utils.ToastUtils

import com.zenletor.core.ui.base.list.ItemTypeParams
import json.GsonHolder as JsonHelper

class UserInfoKitFragment : BaseListFragment<Pair<String, String>>() {
    private val items: MutableList<Pair<String, String>> = mutableListOf()
    /**
     * Each service is looked up once, on first access, and the result is reused even if it is
     * null. Every row built from it then falls back to an empty string.
     */
    private val userServiceLazy = lazy { ServiceLocator.getInstance().getService(UserManagerService::class.java) }
    private val projectServiceLazy = lazy { ServiceLocator.getInstance().getService(ProjectManagerService::class.java) }

    private fun getProjectService(): ProjectManagerService? = projectServiceLazy.value
    private fun getUserService(): UserManagerService? = userServiceLazy.value

    override fun enableRefresh(): Boolean = false
    override fun enableLoadMore(): Boolean = false
    override fun loadData(pageIndex: Int) {
        // Service calls and serialization run on Dispatchers.Default. Items and the list are only
        // touched after switching to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val localData = mutableListOf<Pair<String, String>>().also { localData ->
                val user = getUserService()?.getUser()
                val token = getUserService()?.token
                localData.add("姓名" to (user?.realName ?: ""))
                // Phone falls back from `phoneNumber` to an empty string, so every row value is
                // non-null.
                localData.add("手机号码" to (user?.phoneNumber ?: ""))
                localData.add("Token" to (token ?: ""))
                // Serializes the whole User through a lenient adapter. With no user, the value is
                // an empty string.
                localData.add("用户信息" to (user?.let { JsonHelper.getInstance().adapter(User::class.java).lenient().toJson(it) } ?: ""))
                if (AppConfig.isOrgEnv()) {
                    val projectInfo = getProjectService()?.getProjectInfo()
                    localData.add("组织信息" to (projectInfo?.toString() ?: ""))
                }
            }
            withContext(Dispatchers.Main) {
                // Clearing before refilling keeps repeated loads from leaving stale rows in items,
                // which the handlers read by position.
                items.clear()
                items.addAll(localData)
                finishRefresh()
                addAll(items)
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: Pair<String, String>?, position: Int) {
        holder.getBinding<ItemUserInfoKitBinding> {
            bindData(item)
        }
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_user_info_kit)
    }

    @SuppressLint("WrongConstant")
    override fun onItemLongClick(adapter: BaseListAdapter<*, *>, view: View, position: Int): Boolean {
        ToastUtils.showToast(this, "已复制剪切板")
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copies only the value half of the pressed row. The position indexes items directly
        // because items is exactly what was added to the list.
        val clip = ClipData.newPlainText("Label", items[position].second)
        clipboard.setPrimaryClip(clip)
        return super.onItemLongClick(adapter, view, position)
    }

    override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        items.getOrNull(position)?.let {
            // Only these two rows open the dialog. They are matched by label, so these strings
            // must equal the labels used in loadData.
            if (it.first == "用户信息" || it.first == "组织信息") {
                FullScreenLogDialog(it.first, it.second).show(childFragmentManager, "FullScreenLogDialog")
            }
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // The colour is black with alpha 0x14 out of 0xFF, which gives a faint line.
        return SimpleDividerDecoration(Color.parseColor("#14000000"), 1)
    }
}
