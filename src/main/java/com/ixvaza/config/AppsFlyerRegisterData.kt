/*
 * Koin module that binds one String singleton under the AppsFlyerDevKey qualifier.
 */
package com.ixvaza.config

import org.koin.core.qualifier.named
import org.koin.dsl.module

val appsFlyerDevKey = module {
    single(named("AppsFlyerDevKey")) { "" }
}
