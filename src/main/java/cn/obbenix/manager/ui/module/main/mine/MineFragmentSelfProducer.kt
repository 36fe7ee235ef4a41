/*
 * Returns the fragment it was built with, the same instance on every call.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.fragment.app.Fragment

internal class MineFragmentSelfProducer(private val fragment: Fragment) :
    Function0<@JvmSuppressWildcards Fragment> {
    override fun invoke(): Fragment = fragment

}
