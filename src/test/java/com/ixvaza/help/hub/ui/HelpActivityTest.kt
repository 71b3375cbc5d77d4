/*
 * Robolectric test that starts Koin with the help modules plus an AppConfiguration singleton,
 * opens HelpActivity through its intent builder, and selects a frequent questions option.
 * HelpFragment is found as the primary navigation fragment of the nav host in fragmentContainer,
 * and onOptionSelected is called on it directly. After the main looper is idled, the nav
 * controller's current destination and its "url" argument show where the option led. Koin is
 * started inside the test and stopped in tearDown.
 */
package com.ixvaza.help.hub.ui

import android.app.Application
import android.os.Looper
import androidx.navigation.findNavController
import com.ixvaza.help.hub.R
import com.ixvaza.help.hub.di.HelpModuleProvider
import com.ixvaza.help.hub.model.helpOption.FrequentQuestionHelpOption
import com.ixvaza.help.hub.ui.fragments.HelpFragment
import com.model.ixvaza.config.AppConfiguration
import config.TransactionConfiguration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The help hub's own navigation: choosing a web option navigates help_navigation with
 * HelpFragmentDirections, to the web view screen with the option's URL as its argument.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpActivityTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun frequentQuestionsOptionNavigatesToWebViewWithItsUrl() {
        // The configuration carries a transaction configuration built with the builder's defaults.
        val configuration = AppConfiguration.Builder().apply {
            transactionConfiguration = TransactionConfiguration.Builder().build()
        }.build()
        startKoin { modules(HelpModuleProvider.modules + module { single { configuration } }) }
        val intent = HelpActivity.getIntentBuilder().build(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(HelpActivity::class.java, intent).setup().get()
        // The nav host's child fragment manager holds the current destination. The cast fails if
        // it is not HelpFragment.
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        val helpFragment = navHost.childFragmentManager.primaryNavigationFragment as HelpFragment

        helpFragment.onOptionSelected(FrequentQuestionHelpOption())
        // Lets navigation work posted to the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val navController = activity.findNavController(R.id.fragmentContainer)
        assertEquals(R.id.webViewHelpFragment, navController.currentDestination!!.id)
        assertEquals(
            "https://ayuda.mpos.example/preguntas-frecuentes",
            navController.currentBackStackEntry!!.arguments!!.getString("url")
        )
    }
}
