/*
 * Observer for Event values that calls the lambda with each event's content only on first
 * delivery.
 */
package com.zenletor.core.viewmodel

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandled: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event?.getContentIfNotHandled()?.let {
            onEventUnhandled(it)
        }
    }
}
