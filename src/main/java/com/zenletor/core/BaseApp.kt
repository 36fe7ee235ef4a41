package com.zenletor.core

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.zenletor.core.utils.SPUtils
import com.zenletor.core.widget.status.Gloading
import com.zenletor.core.widget.status.GloadingAdapter
import logcat.LogItem

open class BaseApp : Application(){

    init {
        // Set in the constructor, so instance is usable before onCreate runs.
        instance = this
    }

    companion object{
        lateinit var instance: Application
            private set

        fun getApp(): Application = instance

        /** The app, as a context. */
        fun getContext(): Application = instance

        fun appContext(): Application = instance

        private const val FIRST_START = "first_start"

        /**
         * True until setFirstStart(false) is called; kept across launches.
         */
        fun isFirstStart() = SPUtils.getInstance().get(FIRST_START, true) ?: true

        fun setFirstStart(firstStart: Boolean) = SPUtils.put(FIRST_START, firstStart)

        private val logs = MutableLiveData<List<LogItem>>(emptyList())

        /** The app's log lines that the debug kit's logcat page lists; posting an empty list clears them. */
        fun logs(): MutableLiveData<List<LogItem>> = logs
    }

    override fun onCreate() {
        super.onCreate()
        Gloading.debug(false)
        Gloading.initDefault(GloadingAdapter())
    }
}
