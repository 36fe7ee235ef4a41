package chat.message

import androidx.appcompat.content.res.AppCompatResources
import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.WelmeTraItemNavSectionBinding
import cn.obbenix.smart_robot.pojo.WelmeTraRecommendNavSection
import image.loadUrl
import tn.e
import un.a_2
import views.setOnSingleClick

/**
 * 首页导航部分展示的模组，点击事件交给回调
 */
class NavSectionItem (val section: WelmeTraRecommendNavSection, val onClick: (WelmeTraRecommendNavSection) -> Unit) : a_2<WelmeTraItemNavSectionBinding>() {

    override fun x(viewBinding: WelmeTraItemNavSectionBinding, position: Int) {
        viewBinding.name.text = section.name
        viewBinding.question.text = section.question

        // The bundled icon is both fallback and error image, so a missing or failing section.icon
        // still shows it.
        val icon = AppCompatResources.getDrawable(viewBinding.icon.context, R.drawable.smart_robot_feature_icon)
        viewBinding.icon.loadUrl(section.icon, fallbackDrawable = icon, errorDrawable = icon, isCircle = false)
        viewBinding.root.setOnSingleClick { onClick.invoke(section) }
    }

    override fun i(): Int = R.layout.smart_robot_item_nav_section

    /**
     * Compares the whole section value, unlike the narrower check below.
     */
    override fun o(other: e<*>): Boolean {
        return other is NavSectionItem && other.section == section
    }

    /**
     * Only key and name are compared, so a changed question or icon alone still returns true.
     */
    override fun s(other: e<*>): Boolean {
        return other is NavSectionItem && other.section.key == section.key && other.section.name == section.name
    }
}
