/*
 * Renders the outcome of a labour certification attempt from launch parameters and picks one of
 * three layouts: certificate submitted, quiz passed, or quiz failed. The lazily read flags and
 * counts decide which texts, images and buttons appear. The buttons either route back to
 * answering, open the enterprise mini program, show the hotline dialog, or close. Every close goes
 * through the overridden finish, which announces the result both on AppEventBus and as an
 * app-local broadcast.
 */
package cn.obbenix.labour.ui

import android.content.Intent
import android.os.Bundle
import eventbus.AppEventBus
import cn.obbenix.app_services.services.utils.RouteDispatcher
import cn.obbenix.base.BaseDbActivity
import cn.obbenix.labour.R
import cn.obbenix.labour.databinding.ActivityAnswerStructureBinding
import cn.obbenix.pay_services.PayService
import cn.obbenix.services.ServiceLocator
import cn.obbenix.ui.dialogs.TellPhoneDialog
import com.zenletor.core.ext.color
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.throttleClicks
import com.zenletor.core.ext.visible
import cn.obbenix.ui.ext.textSpan
import java.util.UUID

class AnswerStructureActivity : BaseDbActivity<ActivityAnswerStructureBinding>() {

    private val payService: PayService? by lazy {
        ServiceLocator.getInstance().getService(PayService::class.java)
    }

    val authType by lazy { getString("authType") }

    val pass by lazy { getBoolean("isPass", false) }

    val canSubmit by lazy { getBoolean("canSubmit", false) }

    /**
     * Counts arrive as doubles and are truncated with toInt, so 2.9 becomes 2; a missing value
     * defaults to 0.
     */
    private val wrongCount by lazy { getDouble("wrongCount", 0.0).toInt() }

    val wrongThreshold by lazy { getDouble("wrongThreshold", 0.0).toInt() }

    val leftCount by lazy { getDouble("leftCount", 0.0).toInt() }

    val professionId by lazy { getLongOrNull("professionId") }

    private val labourApplySuccessAction = "cn.obbenix.labour.LABOUR_APPLY_SUCCESS"
    private val layoutId = R.layout.activity_answer_structure

    override fun initView(savedInstanceState: Bundle?) {
        val binding = getBinding()
        if (binding != null) {
            binding.titleBar.leftView.throttleClicks {
                finish()
            }
            // When pass is true, labourAuthSuccess is posted before finish, which then also posts
            // labourApplySuccess, so listeners see both events in that order.
            binding.goToJobBtn.throttleClicks {
                if (pass) {
                    AppEventBus.get<Boolean>("labourAuthSuccess").post(true)
                }
                finish()
            }
            // CERTIFICATE is checked before pass, so a certificate submission shows the
            // review-pending texts even when isPass is true, and goToJobBtn is not made visible on
            // that path.
            if (authType == "CERTIFICATE") {
                binding.stepsIv.setImageResource(R.drawable.img_certificate_auth_steps)
                binding.commitOrderIv.setImageResource(R.drawable.ic_commit_order_success)
                binding.commitOrderTipTv.text = "证书认证已提交 预计24小时内完成审核"
                binding.commitOrderSubTipTv.text = "安心用工认证服务，为您招工找活保驾护航"
                binding.resetAnswerQuestionsBtn.gone()
                binding.tvTips.gone()
                binding.addWechatBtn.setText("添加找活助手，加速审核进度")
            } else if (pass) {
                binding.tvTips.gone()
                binding.resetAnswerQuestionsBtn.gone()
                binding.stepsIv.setImageResource(R.drawable.img_certificate_auth_steps)
                binding.commitOrderIv.setImageResource(R.drawable.ic_commit_order_success)
                binding.commitOrderTipTv.text = "恭喜您！工种认证已通过"
                binding.commitOrderSubTipTv.text = "上示例平台，找好活儿，赚靠谱钱"
                binding.addWechatBtn.setText("添加找活助手，获取岗位推荐")
                binding.goToJobBtn.visible()
            } else {
                binding.addWechatBtn.setText("添加找活助手，协助工种认证")
                binding.stepsIv.setImageResource(R.drawable.img_labour_auth_steps_faild)
                binding.commitOrderIv.setImageResource(R.drawable.ic_commit_order_fail)
                binding.commitOrderTipTv.text = "很遗憾，工种认证未通过"
                // The failure subtitle embeds wrongThreshold, e.g. a threshold of 5 yields 错题超过5道,
                // followed by a tappable span that calls openEnterprisePage.
                binding.commitOrderSubTipTv.textSpan {
                    append("错题超过${wrongThreshold}道，认证失败！\n若对工种认证有疑问，可点此")
                    clickText("添加微信", color(cn.obbenix.resources.R.color.text_08a86d), false) {
                        openEnterprisePage()
                    }
                    append("咨询")
                }
                // With canSubmit, the retry button shows the remaining attempts, e.g. leftCount 2
                // renders 重新答题（剩2次）; otherwise tvTips takes its place.
                if (canSubmit) {
                    binding.resetAnswerQuestionsBtn.visible()
                    binding.resetAnswerQuestionsBtn.setText("重新答题（剩${leftCount}次）")
                    binding.tvTips.gone()
                } else {
                    binding.resetAnswerQuestionsBtn.gone()
                    binding.tvTips.visible()
                }
            }
            // This listener is attached on every path, but the button is visible only after a
            // failed quiz with canSubmit; it routes with professionId and then closes this screen.
            binding.resetAnswerQuestionsBtn.throttleClicks {
                RouteDispatcher.getInstance().route(getContext(), "__UNI__APP_ID#/home?professionId=$professionId")
                finish()
            }
            binding.addWechatBtn.throttleClicks {
                openEnterprisePage()
            }
            binding.bottomTipsTv.textSpan {
                append("如有任何疑问请联系示例平台交付人员，示例平台客服热线\n")
                appendColor("400-000-0000", color(cn.obbenix.resources.R.color.text_08a86d))
            }
            binding.bottomTipsTv.throttleClicks {
                TellPhoneDialog.newInstance("400 000 0000").show(getContext(), "TellPhoneDialog" + UUID.randomUUID())
            }
        }
    }

    /**
     * Runs for every close triggered here (title back, goToJobBtn, retry), so the success event
     * and broadcast are sent even after a failed quiz.
     */
    override fun finish() {
        AppEventBus.get<Boolean>("labourApplySuccess").post(true)
        sendLabourApplySuccessBroadcast()
        super.finish()
    }

    override fun getLayout(): Int {
        return layoutId
    }

    fun sendLabourApplySuccessBroadcast() {
        val intent = Intent(labourApplySuccessAction)
        // Setting the package limits delivery of the broadcast to receivers inside this app.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }

    fun openEnterprisePage() {
        payService?.toMiniProgramPay("gh_placeholder_id", "enterprise/index", this)
    }
}
