package chat.message

import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.RobotItemReferenceContentBinding
import un.a_2

// 参考内容，带序号展示
class ReferenceContentItem(val content: String) : a_2<RobotItemReferenceContentBinding>() {

    override fun x(viewBinding: RobotItemReferenceContentBinding, position: Int) {
        viewBinding.content.text = content
        // position starts at zero, so the first row shows #1.
        viewBinding.index.text = "#${position + 1}"
    }

    override fun i(): Int = R.layout.robot_item_reference_content
}
