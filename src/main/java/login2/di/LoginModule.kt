package login2.di

import app.config.OnBoardingConfiguration
import com.ixvaza.core.system.informationPublic.SystemInformation
import login.LoginPresenter
import login2.DynamicLinkLoginRouter
import login2.RefundLoginHelper
import main.MaterialCommonActivity
import main.view.home.HomeActivity
import onboarding.OnboardingIntentProvider
import org.koin.dsl.module

/**
 * The login presenter that the splash and the login screen inject, and the onboarding screens of
 * the login. The presenter's parameter is the action of the intent that opened the screen (null
 * from the splash): a refund request logs in through RefundLoginHelper, any other through
 * DynamicLinkLoginRouter, which then opens the digital account home when the account is ready, else
 * the common activity.
 */
val loginModule = module {
    factory<LoginPresenter> { (intentAction: String?) ->
        val showHelpInLogin = get<OnBoardingConfiguration>().showHelpInLogin
        val appVersion = get<SystemInformation>().versionName
        if (intentAction == "openpay.intent.REFUND") {
            RefundLoginHelper(showHelpInLogin, null, appVersion)
        } else {
            DynamicLinkLoginRouter(showHelpInLogin, appVersion, null, MaterialCommonActivity::class.java, HomeActivity::class.java)
        }
    }
    factory { OnboardingIntentProvider(get(), get(), get(), get(), get()) }
}
