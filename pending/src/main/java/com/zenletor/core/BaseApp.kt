package com.zenletor.core

import android.app.Application
import com.zenletor.core.widget.status.Gloading
import com.zenletor.core.widget.status.GloadingAdapter

open class BaseApp : Application(){

    init {
        // Set in the constructor, so instance is usable before onCreate runs.
        instance = this
    }

    companion object{
        lateinit var instance: Application
            private set
    }

    override fun onCreate() {
        super.onCreate()
        Gloading.debug(false)
        Gloading.initDefault(GloadingAdapter())
    }
}
