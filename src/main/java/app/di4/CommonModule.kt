package app.di4

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app-wide coroutine scopes that services and presenters take by name: "defaultScope" for
 * background work and "mainScope" for work on the main thread. Both live as long as the app, and
 * a failed job does not cancel the others.
 */
object CommonModule {

    val module = module {
        single<CoroutineScope>(named("defaultScope")) { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
        single<CoroutineScope>(named("mainScope")) { MainScope() }
    }
}
