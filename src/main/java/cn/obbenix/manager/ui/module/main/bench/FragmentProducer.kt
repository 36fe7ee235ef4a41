/*
 * Function object that returns the same fragment instance on every call.
 */
package cn.obbenix.manager.ui.module.main.bench

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
