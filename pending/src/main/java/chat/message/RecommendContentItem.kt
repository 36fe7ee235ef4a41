package chat.message

import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.RobotItemRecommendContentBinding
import cn.obbenix.smart_robot.track.Analytics
import un.a_2
import views.setOnSingleClick

/**
 * 展示推荐追问内容，点击后通过 sendFollowUpData 事件发送
 */
class RecommendContentItem(val content: String) : a_2<RobotItemRecommendContentBinding>() {

    override fun x(viewBinding: RobotItemRecommendContentBinding, position: Int) {
        viewBinding.contentTv.text = content

        // Only contentTv takes clicks. The click is tracked first, then content goes out under
        // sendFollowUpData.
        viewBinding.contentTv.setOnSingleClick {
            Analytics.trackFollowUp(content)
            ck.a_2.a<String>("sendFollowUpData").c(content)
        }
    }

    override fun i(): Int = R.layout.robot_item_recommend_content
}
