/*
 * Application entry point that installs MultiDex as soon as the base context attaches, then on
 * creation starts Koin before initialising the AbstractApp instance.
 */
package com.ixvaza

import android.app.Application
import android.content.Context
import com.ixvaza.model.AbstractApp
import androidx.multidex.MultiDex

class MposApplication : Application() {

    private val abstractApp = AbstractApp()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        KoinInitializer.init(this)
        abstractApp.init(this)
    }
}
