package cn.obbenix.frame.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A search page's history: the keyword an entry asks to search again. */
class SearchViewModel : ViewModel() {
    val keyword = MutableLiveData<String?>()

    fun search(content: String?) {
        keyword.value = content
    }
}
