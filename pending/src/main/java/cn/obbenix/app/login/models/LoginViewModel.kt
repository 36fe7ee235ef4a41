/*
 * Exposes a Boolean flag LiveData, plus a text LiveData that is fetched once through
 * FourthServiceLookup when first requested.
 */
package cn.obbenix.app.login.models

import androidx.lifecycle.MutableLiveData
import cn.obbenix.base.BaseViewModel

class LoginViewModel : BaseViewModel() {

    /**
     * Each lazy runs its lookup only once, on first read, and then keeps that result, even if it
     * is null.
     */
    private val serviceALazy by lazy { FirstServiceLookup.invoke() }
    private val serviceBLazy by lazy { SecondServiceLookup.invoke() }
    private val serviceCLazy by lazy { ThirdServiceLookup.invoke() }
    private val serviceELazy by lazy { FifthServiceLookup.invoke() }

    val flagLiveData = MutableLiveData<Boolean>()

    private val textLiveDataLazy by lazy {
        FourthServiceLookup.invoke()
    }

    fun getTextLiveData(): MutableLiveData<String> {
        return textLiveDataLazy
    }
}
