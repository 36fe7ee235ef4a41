/*
 * Looks up a PostOperateViewModel through li.a_2.c. The lookup takes the store of the owner
 * returned by ownerProducer, resolved creation extras, the optional qualifier, a scope from
 * ki.a_2.a, and optional parameters. Every invoke runs the producers again.
 */
package cn.obbenix.community.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import cn.obbenix.community.viewmodel.PostOperateViewModel

/**
 * 帖子操作 ViewModel 提供器。
 */
internal class PostOperateViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: vi.a_2?,
    private val ownerProducer: () -> Any,
    private val extrasProducer: (() -> Any)?,
    private val parameters: (() -> ui.a_2)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The cast throws ClassCastException unless ownerProducer yields a ViewModelStoreOwner.
        val viewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore

        // A null producer or a null result falls back to the fragment's default extras; a non-null
        // value that is not CreationExtras throws.
        val resolvedExtras = extrasProducer?.invoke() as CreationExtras? ?: fragment.defaultViewModelCreationExtras

        val scope = ki.a_2.a(fragment)
        return li.a_2.c(
            PostOperateViewModel::class,
            viewModelStore,
            null,
            resolvedExtras,
            qualifier,
            scope,
            parameters
        )
    }
}
