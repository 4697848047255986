/*
 * Keeps the Application instance for App.get() once onCreate runs, starts Once, and reads the
 * channel and debug flag from applicationInfo on each access.
 */
package com.jalnoren.app

import android.app.Application
import android.content.pm.ApplicationInfo
import jonathanfinerty.once.Once

class App : Application() {

    // From the manifest's meta-data
    val channel: String?
        get() = applicationInfo.metaData?.getString("CHANNEL")

    val debug: Boolean
        get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun onCreate() {
        super.onCreate()
        app = this
        Once.initialise(this)
    }

    companion object {
        private lateinit var app: App

        /**
         * Throws until onCreate has set app.
         */
        fun get(): App = app
    }
}
