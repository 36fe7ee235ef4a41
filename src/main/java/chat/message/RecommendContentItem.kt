/*
 * Shows one follow-up suggestion; a throttled tap on its text first records it through Analytics,
 * then posts the same string to the app event bus channel "sendFollowUpData", where listeners
 * receive the text.
 */
package chat.message

import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.RobotItemRecommendContentBinding
import cn.obbenix.smart_robot.track.Analytics
import com.xwray.groupie.databinding.BindableItem
import com.zenletor.core.ext.throttleClicks
import eventbus.AppEventBus

/**
 * 展示推荐追问内容，点击后通过 sendFollowUpData 事件发送
 */
class RecommendContentItem(val content: String) : BindableItem<RobotItemRecommendContentBinding>() {

    override fun bind(viewBinding: RobotItemRecommendContentBinding, position: Int) {
        viewBinding.contentTv.text = content

        viewBinding.contentTv.throttleClicks {
            Analytics.trackFollowUp(content)
            AppEventBus.get<String>("sendFollowUpData").post(content)
        }
    }

    override fun getLayout(): Int = R.layout.robot_item_recommend_content
}
