package com.ixvaza

import android.app.Application
import android.content.Context
import com.ixvaza.model.AbstractApp
import l1.a_2

class MposApplication : Application() {

    private val abstractApp = AbstractApp()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate and before Koin starts.
        a_2.l(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Koin starts before abstractApp.init, so its definitions are registered by then.
        KoinInitializer.init(this)
        abstractApp.init(this)
    }
}
