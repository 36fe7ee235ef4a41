/*
 * A card view that inflates its own layout and shows a project's name, an audit badge and an
 * address over a blur panel. On construction it picks the platform blur on Android 12 (API 31) and
 * later, or RenderScript blur before that, and clips the blur view to its background outline.
 * setProjectInfo fills real data, hides the blur panel and hides each empty field, while
 * showSampleData fills fixed sample text and shows everything, including the blur panel.
 */
package cn.obbenix.labour.ui.weights

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewOutlineProvider
import blur.PlatformBlurAlgorithm
import cn.obbenix.labour.databinding.ViewProjectInfoBinding
import eightbitlab.com.blurview.RenderScriptBlur
import ext.ColorUtils2
import ext.setVisible

class ProjectInfoView(context: Context, attrs: AttributeSet?) : com.google.android.material.card.MaterialCardView(context, attrs) {

        /**
         * Created on first access, which happens in init; it inflates the layout attached to this
         * card, so it runs only once per view.
         */
        val binding by lazy {
            ViewProjectInfoBinding.inflate(inflater,this, true)
        }
        /**
         * Must stay declared above init: Kotlin runs initializers in source order, and init reads
         * binding, whose lazy block reads this field; moving it below init would leave it null at
         * that point.
         */
        val inflater = LayoutInflater.from(context)

        init {
            val radius = 8f

            val rootView = this@ProjectInfoView

            // On API 31 and up (S) the platform blur is used; anything older, for example API 30,
            // falls to the RenderScript branch.
            val algorithm = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> PlatformBlurAlgorithm()
                else -> {
                    RenderScriptBlur(context)
                }
            }
            // The facade returned by setupWith keeps the library's shrunk member names
            binding.blurView.setupWith(rootView, algorithm)
                .d(ColorUtils2.getColor(rootView, cn.obbenix.resources.R.color.bg_ffffff))
                .b(radius)
                .c(true)

            // The blur view takes its outline from its background drawable and clips to it, so the
            // blurred content stays inside the background's shape.
            binding.blurView.outlineProvider = ViewOutlineProvider.BACKGROUND
            binding.blurView.clipToOutline = true
        }

        fun setProjectInfo(projectName: String?, isAudited: Boolean?, address: String?) {
            binding.run {
                blurView.setVisible(false)

                projectNameTv.run {
                    text = projectName
                    // A null name and an empty name both give length 0, so either one hides the
                    // text view.
                    setVisible((projectName?.length ?: 0) > 0)
                }
                projectAuthView.run {
                    // A null isAudited counts as not audited and hides the badge.
                    setVisible(isAudited == true)
                }

                projectAddressTv.run {
                    text = address
                    setVisible((address?.length ?: 0) > 0)
                }
            }
        }

        fun showSampleData() {
            binding.run {
                projectNameTv.run {
                    text = "示例工程示例项目01示例项目01示例项目01示例项目01-14"
                    setVisible(true)
                }
                projectAuthView.run {
                    setVisible(true)
                }

                projectAddressTv.run {
                    text = "示例省示例市示例区示例路100号示例大厦"
                    setVisible(true)
                }

                blurView.setVisible(true)
            }
        }
}
