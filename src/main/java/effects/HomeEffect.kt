package effects

import cn.obbenix.home.pojo.EnterpriseNode

/** One-off effects of the home screen's organisation menu, handled by MainActivity. */
sealed class HomeEffect {
    object ShowLoading : HomeEffect()
    object HideLoading : HomeEffect()
    data class ShowToast(val message: String?) : HomeEffect()
    data class UpdateMenu(val menus: List<EnterpriseNode>, val selected: EnterpriseNode?) : HomeEffect()
    object RefreshMenu : HomeEffect()
    object None : HomeEffect()
    data class MenuAction(val item: EnterpriseNode, val data: Any?) : HomeEffect()
    object CloseDrawer : HomeEffect()
}
