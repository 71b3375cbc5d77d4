/*
 * Resolves a Koin scope by the first type the component matches: HasDetails, AppDependencies,
 * KoinHolder, or otherwise KoinStarter's root scope.
 */
package koinscope

import android.content.ComponentCallbacks
import app.koin.AppDependencies
import app.koin.KoinHolder
import app.koin2.KoinStarter
import card.HasDetails
import org.koin.core.scope.Scope

fun ComponentCallbacks.getKoinScope(): Scope =
    when (this) {
        is HasDetails -> details
        is AppDependencies -> getEventTracker()
        is KoinHolder -> koin.scopeRegistry.rootScope
        else -> KoinStarter.get().scopeRegistry.rootScope

    }
