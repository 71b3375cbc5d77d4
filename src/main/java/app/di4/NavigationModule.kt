/*
 * Binds navigation interfaces used by features to concrete navigator classes, as a Koin module
 * that AppModules places in its core list. Every binding is a factory, so each resolve builds a
 * new instance, and no lambda pulls dependencies from the container.
 */
package app.di4

import com.ixvaza.feature.activityNavigation.navigation.ActivityNavigation
import com.ixvaza.feature.activityNavigation.navigation.HomeActivityNavigation
import com.ixvaza.featurePaymentSuccessPublic.PaymentSuccessNavigation
import com.ixvaza.featureSelfManagmentPublic.SelfManagmentNavigation
import com.ixvaza.selfManagment.navigation.ToSelfManagmentNavigation
import navigation2.BaseNavigation
import navigation2.BaseNavigationStub
import navigation2.BaseRoute
import navigation2.BaseRouteStub
import navigation2.HomeActivityNavigator
import navigation2.MaterialSignatureNavigator
import navigation2.PaymentSuccessNavigator
import navigation2.SignatureIntentFactory
import navigation2.SplashNavigator
import org.koin.dsl.module

val NavigationModule = module {
    factory<PaymentSuccessNavigation> {
        PaymentSuccessNavigator()
    }
    factory<ActivityNavigation> {
        SplashNavigator()
    }
    factory<HomeActivityNavigation> {
        HomeActivityNavigator()
    }
    factory<SelfManagmentNavigation> {
        ToSelfManagmentNavigation()
    }
    factory<BaseRoute> {
        BaseRouteStub()
    }
    factory<BaseNavigation> {
        BaseNavigationStub()
    }
    // SignatureIntentFactory is served by a class named MaterialSignatureNavigator, so search by
    // interface name to find where signature intents are built.
    factory<SignatureIntentFactory> {
        MaterialSignatureNavigator()
    }
}
