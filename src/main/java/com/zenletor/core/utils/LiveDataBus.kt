/*
 * Maps string keys to shared LiveData channels through one instance. with makes a channel on the
 * first request for a key and returns that same channel afterwards. Each channel's observe uses
 * reflection on LiveData's private version fields, so a new observer gets only values set after it
 * registers, not the one already held.
 */
package com.zenletor.core.utils

import android.annotation.SuppressLint
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveDataBus private constructor() {
    companion object {
        private const val TAG = "LiveDataBus"
        val instance: LiveDataBus = LiveDataBus()
    }

    private val bus: MutableMap<String, BusMutableLiveData<Any>> = HashMap()

    @Synchronized
    fun <T> with(key: String, type: Class<T>): BusMutableLiveData<T> {
        if (!bus.containsKey(key)) {
            bus[key] = BusMutableLiveData()
        }
        // Repeated calls with one key return the same channel, whatever type is asked for.
        return bus[key] as BusMutableLiveData<T>
    }

    class BusMutableLiveData<T> : MutableLiveData<T>() {
        /** Delivers [value] to the observers, from any thread. */
        fun post(value: T) = postValue(value)

        public override fun observe(
            owner: LifecycleOwner,
            observer: Observer<in T>
        ) {
            // The version is held at its start value while registering, so observe itself
            // delivers nothing to the new observer.
            var versionField: java.lang.reflect.Field? = null
            var version: Any? = null
            try {
                // LiveData skips an observer whose last version is at least mVersion, and a new
                // wrapper starts at -1. So the registration dispatch delivers nothing, even when
                // the owner is already started.
                val field = LiveData::class.java.getDeclaredField("mVersion")
                field.isAccessible = true
                version = field[this]
                field[this] = -1
                versionField = field
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                super.observe(owner, observer)
            } finally {
                // Restored even if registration throws, so later values compare against the real
                // count.
                versionField?.set(this, version)
            }
            try {
                hook(observer)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @SuppressLint("DiscouragedPrivateApi")
        @Throws(Exception::class)
        private fun hook(observer: Observer<*>) {
            val observersField = LiveData::class.java.getDeclaredField("mVersion")
            observersField.isAccessible = true

            val liveDataField = LiveData::class.java.getDeclaredField("mObservers")

            liveDataField.isAccessible = true

            val liveDataMap = liveDataField[this]
            val objectWrapperOb = liveDataMap.javaClass.getDeclaredMethod("get", Any::class.java)

            objectWrapperOb.isAccessible = true

            // The map entry for this observer holds the wrapper LiveData made for it.
            val objectWrapperEntry = objectWrapperOb.invoke(liveDataMap, observer)

            val objectWrapper = if (objectWrapperEntry is Map.Entry<*, *>) objectWrapperEntry.value else null

            val observerWrapperClass: Class<*> = objectWrapper!!.javaClass
            Log.i(TAG, "observerWrapperClass: $observerWrapperClass")
            val lastVersionField = observerWrapperClass.superclass.getDeclaredField("mLastVersion")

            lastVersionField.isAccessible = true
            // With the wrapper already at the current version, a later move to started does not
            // redeliver the held value. Each value set afterwards raises mVersion past it and is
            // delivered.
            lastVersionField[objectWrapper] = observersField[this]
        }
    }
}
