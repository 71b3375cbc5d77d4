package app.external

import com.ixvaza.feature.jalvoNoPublic.JalvoNoNavigation
import jalvono.navigation.JalvoNoNavigationImpl
import org.koin.dsl.module

/**
 * Navigation contracts whose screens live outside the app's own packages. Each lookup builds a
 * new navigator.
 */
object ExternalModule {

    val module = module {
        factory<JalvoNoNavigation> { JalvoNoNavigationImpl() }
    }
}
