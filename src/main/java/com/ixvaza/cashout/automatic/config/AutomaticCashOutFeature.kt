/*
 * Loads only the navigation Koin module into the running container when init is called.
 */
package com.ixvaza.cashout.automatic.config

import com.ixvaza.cashout.automatic.di.navigationModule
import org.koin.core.context.loadKoinModules

object AutomaticCashOutFeature {
    fun init(){
        loadKoinModules(listOf(navigationModule))
    }
}
