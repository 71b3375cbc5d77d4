package app.di4

import app.navigation.cardrequest.CardRequestNavigationImpl
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import org.koin.dsl.module

/**
 * Navigation contracts of the features that the app's own screens fulfil. Each lookup builds a
 * new navigator.
 */
object AppModule2 {

    val module = module {
        factory<PrepaidCardNavigation> { CardRequestNavigationImpl() }
    }
}
