package cn.obbenix.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import di.KoinHolder
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.core.module.Module

/** A data binding Activity with a Koin module of its own, loaded while it lives. */
abstract class BaseScopeDbActivity<VB : ViewDataBinding> : BaseDbActivity<VB>() {

    abstract fun scopeModule(): Module

    private val module by lazy { scopeModule() }

    override fun onCreate(savedInstanceState: Bundle?) {
        KoinHolder.get(this)
        loadKoinModules(module)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        unloadKoinModules(module)
    }
}
