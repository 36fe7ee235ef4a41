/*
 * Shows one recommended question and hands it to the caller's callback on click, using a plain
 * click listener rather than a throttled one. Identity and content checks both compare only the
 * question text, so two items with equal text count as the same, unchanged row.
 */
package chat.message

import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.SmartRobotItemHomeRecommendBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

/**
 * 展示推荐问题，点击后回调该问题
 */
class RecommendQuestionItem(val question: String, val onClick: (String) -> Unit) : BindableItem<SmartRobotItemHomeRecommendBinding>() {


    override fun bind(viewBinding: SmartRobotItemHomeRecommendBinding, position: Int) {
        viewBinding.question.text = question
        viewBinding.root.setOnClickListener {
            onClick.invoke(question)
        }
    }

    override fun getLayout(): Int =R.layout.smart_robot_item_home_recommend

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is RecommendQuestionItem && other.question == question
    }
    override fun isSameAs(other: Item<*>): Boolean {
        return other is RecommendQuestionItem && other.question == question
    }
}
