/*
 * Returns the one Fragment given at construction, the same instance on every call.
 */
package cn.obbenix.community.dialog

import androidx.fragment.app.Fragment

/**
 * 提供承载 ViewModel 的 Fragment。
 */
internal class PostDetailFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
