package helper

import android.view.View
import android.widget.PopupWindow
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import cn.obbenix.home.databinding.LayoutHomeGuideBubbleBinding
import cn.obbenix.home.models.UpdateViewModel
import cn.obbenix.home.pojo.EnterpriseNode
import cn.obbenix.home.ui.MainActivity
import cn.obbenix.login_services.LoginServiceProvider
import cn.obbenix.services.ServiceLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import utils.ToastUtils

/** What the home screen does for its left menu, its first-use guide and app-wide notices. */
object MainHelper {

    /** Points the first-use guide at the avatar (which opens the menu) once, then never again. */
    fun showTipsGuide(activity: MainActivity, drawer: DrawerLayout, avatarView: View?, targetView: View, mmkv: MMKV) {
        val anchor = avatarView ?: return
        mmkv.encode(UpdateViewModel.KEY_TIPS_GUIDE, false)
        val bubble = LayoutHomeGuideBubbleBinding.inflate(activity.layoutInflater).root
        val popup = PopupWindow(bubble, -2, -2, true)
        bubble.setOnClickListener { popup.dismiss() }
        popup.showAsDropDown(anchor)
    }

    /**
     * A menu entry was chosen: the current organisation only closes the menu; another one is
     * switched to by the sign-in side; once it is done the menu closes and the tabs reload.
     */
    fun handleMenuAction(activity: MainActivity, item: EnterpriseNode, data: Any?) {
        if (item.workspaceId != null && item.workspaceId == data) {
            activity.getBinding()?.drawerLayout?.closeDrawers()
            return
        }
        val login = ServiceLocator.getInstance().getService(LoginServiceProvider::class.java) ?: return
        activity.lifecycleScope.launch {
            if (runCatching { login.checkSwitchOrg(item.ouId, item.workspaceId) }.getOrNull() != LoginServiceProvider.SWITCH_ORG_SUCCESS) return@launch
            LiveEventBus.get<Boolean>("SwitchEntSuccess").post(true)
            LiveEventBus.get<Boolean>("switchEntRefresh").post(true)
        }
    }

    fun notifyDrawingDownloaded() {
        ToastUtils.show("图纸下载完成")
    }
}
