package chat.message

import cn.obbenix.smart_robot.R
import cn.obbenix.smart_robot.databinding.WelmeTraItemHomeRecommendBinding
import tn.e
import un.a_2
import views.setOnClick

/**
 * 展示推荐问题，点击后回调该问题
 */
class RecommendQuestionItem(val question: String, val onClick: (String) -> Unit) : a_2<WelmeTraItemHomeRecommendBinding>() {


    /**
     * Both the row and its click use this item's own question, so the callback gets the text as
     * shown.
     */
    override fun x(viewBinding: WelmeTraItemHomeRecommendBinding, position: Int) {
        viewBinding.question.text = question
        viewBinding.root.setOnClick {
            onClick.invoke(question)
        }
    }

    override fun i(): Int =R.layout.smart_robot_item_home_recommend

    /**
     * Only the question text is compared here and below; a different onClick never makes items
     * differ.
     */
    override fun o(other: e<*>): Boolean {
        return other is RecommendQuestionItem && other.question == question
    }
    override fun s(other: e<*>): Boolean {
        return other is RecommendQuestionItem && other.question == question
    }
}
