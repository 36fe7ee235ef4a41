/*
 * Shows one reference text next to a numbered label taken from its adapter position.
 */
package chat.message

import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.RobotItemReferenceContentBinding
import com.xwray.groupie.databinding.BindableItem

// 参考内容，带序号展示
class ReferenceContentItem(val content: String) : BindableItem<RobotItemReferenceContentBinding>() {

    override fun bind(viewBinding: RobotItemReferenceContentBinding, position: Int) {
        viewBinding.content.text = content
        // Position is zero-based, so the first row reads "#1"; the number follows the row's place
        // in the adapter, not the content.
        viewBinding.index.text = "#${position + 1}"
    }

    override fun getLayout(): Int = R.layout.robot_item_reference_content
}
