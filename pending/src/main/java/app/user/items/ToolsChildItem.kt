/*
 * Renders one tool entry from an OperateData and sends its click to a destination chosen by the
 * entry's type. bind sets the icon, card drawables, name text, comment-count badge and an optional
 * help marker, then installs a click listener that calls handleItemClick. The icon lookup and the
 * click dispatch both branch on the same OperateType, and the card-pack type also reads its title
 * and jump URL from the item's other map. Two items count as the same row when their types match,
 * and as unchanged only when their data are equal.
 */
package app.user.items

import android.content.Context
import bindable.BindingItem
import bus.MessageBus
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.services.AppConfig
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ItemListToolsChildBinding
import cn.obbenix.user.pojo.manager.UserCache
import cn.obbenix.user.v2.pojo.OperateData
import cn.obbenix.user.v2.pojo.OperateType
import cn.obbenix.user_services.services.ProjectManagerService
import cn.obbenix.user_services.services.UserManagerService
import group.GroupItem
import span.textSpan
import ui.ViewUtils
import ui.onClick
import androidx.core.content.ContextCompat

class ToolsChildItem(val item: OperateData) :
    BindingItem<ItemListToolsChildBinding>() {
    /**
     * Resolved lazily on first access, which in this class happens only when a help-center click
     * builds its URL.
     */
    private val userService: UserManagerService? by lazy {
        ServiceLocator.instance().getService(UserManagerService::class.java)
    }

    /**
     * Also resolved on first use; it supplies the ouId appended to help-center URLs on non-worker
     * builds.
     */
    val projectService: ProjectManagerService? by lazy {
        ServiceLocator.instance().getService(ProjectManagerService::class.java)
    }

    override fun bind(viewBinding: ItemListToolsChildBinding, position: Int) {
        // The listener reads the context from the root view when clicked and dispatches on
        // item.type.
        viewBinding.root.onClick { handleItemClick(viewBinding.root.context) }
        viewBinding.ivIcon.setImageResource(getIconResource())
        // Card-pack entries get the r8 foreground drawable and every other type the plain one; it
        // is set on each bind, so a reused view takes the variant of its current item.
        val defaultDrawable =
            if (item.type == OperateType.W_CARD_PACK) cn.obbenix.resources.R.drawable.bg_foreground_card_r8 else cn.obbenix.resources.R.drawable.bg_foreground_card
        viewBinding.cardContent.foreground =
            ContextCompat.getDrawable(viewBinding.root.context, defaultDrawable)
        // The badge is hidden first and shown again only for a positive comment count, so reused
        // views start without it.
        ViewUtils.setVisible(viewBinding.tvBadge, false)
        // The help-marker flag comes from the item; for comment entries the count below can
        // override it.
        var isShowHelpNew = item.showHelpNew()
        if (item.type == OperateType.MINE_COMMENT) {
            // Example: a count of 150 hides the help marker and shows 99+; a count of 0 hides both
            // badge and marker.
            item.showMineCommentCount().let {
                if (it > 0) {
                    isShowHelpNew = false
                    viewBinding.tvBadge.text = formatBadge(it)
                    ViewUtils.setVisible(viewBinding.tvBadge, true)
                } else {
                    ViewUtils.setVisible(viewBinding.tvBadge, false)
                    // a count of -1 shows the help marker instead of a badge
                    isShowHelpNew = it == -1
                }
            }
        }
        // Only card-pack entries set the bg_ffffff_r8 background; no other type changes the
        // background here.
        if (item.type == OperateType.W_CARD_PACK) {
            viewBinding.cardContent.setBackgroundResource(cn.obbenix.resources.R.drawable.bg_ffffff_r8)
        }

        // Card packs use a non-empty cardPackTitle string from other, and a missing map, a
        // non-String value or an empty title all fall back to the type's value; a null type gives
        // empty text.
        val itemName = if (item.type == OperateType.W_CARD_PACK) {
            (item.other?.get("cardPackTitle") as? String)?.takeIf { it.isNotEmpty() }
                ?: (item.type?.value.orEmpty())
        } else {
            item.type?.value.orEmpty()
        }
        // The marker image follows the name after one space, so it sits inline at the end of the
        // text.
        viewBinding.name.textSpan {
            text(itemName)
            if (isShowHelpNew) {
                text(" ")
                image(R.drawable.ic_user_help_new)
            }
        }
    }

    /**
     * Caps the badge text: 5 shows 5, 99 shows 99, and 100 or more shows 99+.
     */
    fun formatBadge(badge: Int) = if (badge < 100) badge.toString() else "99+"

    /**
     * Both feedback types share one icon, and a null or unlisted type falls back to the signature
     * icon.
     */
    fun getIconResource(): Int {
        return when (item.type) {
            OperateType.SIGN_MANAGEMENT -> R.drawable.ic_mine_sign
            OperateType.LOCAL_DOWNLOAD -> R.drawable.ic_mine_local_download
            OperateType.CUSTOMER_SERVICE_CENTER -> R.drawable.ic_user_customer_service
            OperateType.MINE_COMMENT -> R.drawable.ic_mine_comment
            OperateType.FEEDBACK, OperateType.AXZO_USE_FEEDBACK -> R.drawable.ic_user_feedback
            OperateType.SETTING -> R.drawable.ic_user_setting
            OperateType.HELP_CENTER -> R.drawable.ic_mine_help_center
            OperateType.REMOTE_ASSIST -> R.drawable.ic_user_remote_assist
            OperateType.COMPLAINT_REPORT -> R.drawable.ic_user_complaint_report
            OperateType.W_CARD_PACK -> R.drawable.ic_mine_digital_wallet
            else -> R.drawable.ic_mine_sign
        }
    }

    /**
     * Each branch opens its destination with the given context; types not listed, including null,
     * do nothing.
     */
    fun handleItemClick(context: Context) {
        when (item.type) {
            OperateType.SIGN_MANAGEMENT -> {
                ServiceLocator.instance().navigate("/setting/SignatureManagementActivity", context) {
                    // Passes the cached user's signUrl, or an empty string when there is no user
                    // or no URL.
                    it.withString(
                        "url",
                        UserCache.instance.user?.signUrl ?: ""
                    )
                }
            }

            OperateType.LOCAL_DOWNLOAD -> {
                ServiceLocator.instance().open("/user/LocalDownloadActivity", context)
            }

            OperateType.CUSTOMER_SERVICE_CENTER -> {
                RouteDispatcher.getInstance().route(context, "axzo://onlineService")
            }

            OperateType.MINE_COMMENT -> {
                // Posts the same count the badge used before routing away.
                MessageBus.get("jumpMineComment").post(item.showMineCommentCount())
                RouteDispatcher.getInstance().route(context, "__UNI__123F034E#/mine")
            }

            OperateType.FEEDBACK -> {
                // Worker builds route to an H5 page; other builds open the native complaint
                // screen.
                if (AppConfig.isAppWorker()) {
                    RouteDispatcher.getInstance().route(context, "__UNI__H5__SALARY_WORKER#/worker/complain/index")
                } else {
                    ServiceLocator.instance().open("/feedback/ComplaintActivity", context)
                }
            }

            OperateType.SETTING -> {
                ServiceLocator.instance().open("/setting/SetActivity", context)
            }

            OperateType.HELP_CENTER -> {
                // The bus event is posted before the URL is built, even when jumpPath is empty.
                MessageBus.get("jumpHelpCenter").post(true)
                // Example: jumpPath /help with token T gives /help?token=T on a worker build and
                // /help?token=T&ouId=O elsewhere; an empty jumpPath gives an empty string.
                val url = item.jumpPath.let {
                    if (it.isNotEmpty()) {
                        if (AppConfig.isAppWorker()) {
                            "$it?token=${userService?.token}"
                        } else {
                            "$it?token=${userService?.token}&ouId=${projectService?.ouId}"
                        }
                    } else {
                        ""
                    }
                }
                RouteDispatcher.getInstance().route(context, url)
            }
            OperateType.AXZO_USE_FEEDBACK -> {
                RouteDispatcher.getInstance().route(context, "__UNI__H5__SALARY_WORKER#/axzoComplains/complain")
            }
            OperateType.REMOTE_ASSIST -> {
                ServiceLocator.instance().open("/nim/lorbeFen/home", context)
            }

            OperateType.COMPLAINT_REPORT -> {
                RouteDispatcher.getInstance().route(context, "__UNI__H5__SALARY_WORKER#/worker/complain/mine")
            }

            // Routes only when other holds a String under cardPackJumpUrl; otherwise the click
            // does nothing.
            OperateType.W_CARD_PACK -> {
                (item.other?.get("cardPackJumpUrl") as? String)?.let {
                    RouteDispatcher.getInstance().route(context, it)
                }
            }

            else -> {

            }
        }
    }

    override fun getLayoutId() = R.layout.item_list_tools_child

    /**
     * Rows are matched by type alone, so two entries of one type count as the same row.
     */
    override fun isItemSame(other: GroupItem<*>): Boolean {
        return other is ToolsChildItem && other.item.type == item.type
    }

    /**
     * Content counts as unchanged only when the whole OperateData compares equal.
     */
    override fun isContentSame(other: GroupItem<*>): Boolean {
        return other is ToolsChildItem && other.item == item
    }
}
