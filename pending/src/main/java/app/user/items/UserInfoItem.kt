/*
 * Fills the user header row from a User and the project service: name, avatar, and for verified
 * users a tag line plus a tappable score label, then the ouName. Unverified users get the tags,
 * score and verified mark hidden, and a tap anywhere else on the row opens the work-editing
 * screen.
 */
package app.user.items

import android.view.View
import bindable.BindingItem
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.services.ServiceLocator
import cn.obbenix.user.R
import cn.obbenix.user.databinding.ItemMUserInfoBinding
import cn.obbenix.user_services.pojo.User
import cn.obbenix.user_services.services.ProjectManagerService
import span.SpanUtils
import ui.ViewUtils
import ui.onClick

class UserInfoItem(val user: User) : BindingItem<ItemMUserInfoBinding>() {
    private val projectService: ProjectManagerService? by lazy {
        ServiceLocator.instance().getService(ProjectManagerService::class.java)
    }

    override fun bind(viewBinding: ItemMUserInfoBinding, position: Int) {
        // A null or blank realName hides the name view instead of showing empty text.
        if (user.realName.isNullOrBlank()) {
            ViewUtils.hide(viewBinding.name)
        } else {
            viewBinding.name.text = user.realName
            ViewUtils.show(viewBinding.name)
        }
        viewBinding.avatar.setFace(user.faceUrl)
        if (user.isVerified) {
            // The tag list starts with the age and adds ethnic only when it is non-empty; an empty
            // ethnic leaves a single tag.
            mutableListOf<String>().apply {
                add("${user.age} 岁")

                if (user.ethnic.isNotEmpty()) {
                    add(user.ethnic)
                }
                // A null score counts as 0.0, so only a positive score shows the label.
                if ((user.score
                        ?: 0.00) > 0.00 && user.isVerified
                ) {
                    viewBinding.tvAxScore.text = "安心分${user.score}"
                    viewBinding.tvAxScore.visibility = View.VISIBLE
                } else {
                    viewBinding.tvAxScore.visibility = View.GONE
                }

                // Tapping routes to scoreUrl and does nothing when that URL is null or empty.
                viewBinding.tvAxScore.onClick {
                    val scoreUrl = user.scoreUrl
                    if (!scoreUrl.isNullOrEmpty()) {
                        RouteDispatcher.getInstance()
                            .route(viewBinding.root.context, scoreUrl)
                    }
                }

                // joinTags is called twice, once to test for empty text and once to set it.
                if (SpanUtils.joinTags(this).toString().isNotEmpty()) {
                    viewBinding.tvTags.text = SpanUtils.joinTags(this)
                    viewBinding.tvTags.visibility = View.VISIBLE
                } else {
                    viewBinding.tvTags.visibility = View.GONE
                }
                viewBinding.verifiedTag.visibility = View.VISIBLE
            }
        } else {
            // INVISIBLE keeps the verified tag's space in the layout, while the tags and score
            // collapse with GONE.
            viewBinding.verifiedTag.visibility = View.INVISIBLE
            viewBinding.tvTags.visibility = View.GONE
            viewBinding.tvAxScore.visibility = View.GONE
        }
        // A missing project service gives a null ouName, which hides the view just as a blank name
        // does.
        if (projectService?.ouName.isNullOrBlank()) {
            viewBinding.tvOuName.visibility = View.GONE
        } else {
            viewBinding.tvOuName.text = projectService?.ouName
            viewBinding.tvOuName.visibility = View.VISIBLE
        }

        viewBinding.root.onClick {
            ServiceLocator.instance()
                .open("/resume/EditWorkActivity", viewBinding.root.context)
        }
    }

    override fun getLayoutId() = R.layout.item_m_user_info

}
