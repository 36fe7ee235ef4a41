/*
 * Installs a fragment factory on the activity's fragment manager. With no scope it uses the
 * FragmentFactory registered in Koin; with a scope it uses a KoinFragmentFactory bound to that
 * scope.
 */
package app.koin

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import org.koin.androidx.fragment.android.KoinFragmentFactory
import di.KoinHolder
import org.koin.core.scope.Scope as KoinScope

fun FragmentActivity.setKoinFragmentFactory(scope: KoinScope?) {
    if (scope == null) {
        // 未传入scope时，从Koin中获取FragmentFactory
        supportFragmentManager.fragmentFactory = KoinHolder.get(this).get(FragmentFactory::class, null, null)
    } else {
        supportFragmentManager.fragmentFactory = KoinFragmentFactory(scope)
    }
}
