package com.zenletor.core.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * LiveData of one-shot events: an observer gets only the values set after it subscribed, never
 * the one already held.
 */
open class ELiveData<T> : LiveData<T>() {
    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        super.observe(owner) { if (version > start) observer.onChanged(it) }
    }
}

class EventLiveData<T> : ELiveData<T>() {
    public override fun postValue(value: T) = super.postValue(value)

    public override fun setValue(value: T) = super.setValue(value)
}

abstract class EventObserver<T> : Observer<T>
