/*
 * Writes each emitted cache-size string into the cache row's right text, and a null value clears
 * that text.
 */
package cn.obbenix.manager.ui.module.main.mine

import androidx.lifecycle.Observer
import cn.obbenix.manager.databinding.ActivitySetBinding

class SetCacheObserver<T>(private val binding: ActivitySetBinding): Observer<String?>{
    override fun onChanged(it: String?) {
        binding.itemCache.rightTextView.text = it
    }
}
