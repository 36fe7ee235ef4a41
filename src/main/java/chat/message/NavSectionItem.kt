/*
 * Renders one navigation section as a list row: bind fills the name and question text, loads the
 * section icon from its URL with one bundled drawable as both fallback images, and passes the
 * section to the caller's callback on throttled root clicks. Rows match on key plus name, while
 * content compares whole sections, so a changed section with the same key and name rebinds in
 * place.
 */
package chat.message

import androidx.appcompat.content.res.AppCompatResources
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.SmartRobotItemNavSectionBinding
import cn.obbenix.smart_robot.pojo.SmartRobotRecommendNavSection
import com.zenletor.core.ext.throttleClicks
import utils.loadUrl
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

/**
 * 首页导航部分展示的模组，点击事件交给回调
 */
class NavSectionItem (val section: SmartRobotRecommendNavSection, val onClick: (SmartRobotRecommendNavSection) -> Unit) : BindableItem<SmartRobotItemNavSectionBinding>() {

    override fun bind(viewBinding: SmartRobotItemNavSectionBinding, position: Int) {
        viewBinding.name.text = section.name
        viewBinding.question.text = section.question

        val icon = AppCompatResources.getDrawable(viewBinding.icon.context, R.drawable.smart_robot_feature_icon)
        viewBinding.icon.loadUrl(section.icon, icon, icon)
        viewBinding.root.throttleClicks { onClick.invoke(section) }
    }

    override fun getLayout(): Int = R.layout.smart_robot_item_nav_section

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is NavSectionItem && other.section == section
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return other is NavSectionItem && other.section.key == section.key && other.section.name == section.name
    }
}
