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
    private val wrappers = HashMap<Observer<in T>, Observer<in T>>()

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val start = version
        val wrapper = Observer<T> { if (version > start) observer.onChanged(it) }
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer.also { wrappers.values.remove(it) }
        super.removeObserver(wrapper)
    }
}

class EventLiveData<T> : ELiveData<T>() {
    public override fun postValue(value: T) = super.postValue(value)

    public override fun setValue(value: T) = super.setValue(value)
}

abstract class EventObserver<T> : Observer<T>
