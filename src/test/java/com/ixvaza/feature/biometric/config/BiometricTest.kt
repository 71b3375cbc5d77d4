/*
 * Starts Koin with the platform and app configuration modules and runs Biometric.init. It then
 * checks that the BiometricNavigation now in Koin builds an intent that opens
 * IdentityVerificationActivity with the onboarding screen requested.
 */
package com.ixvaza.feature.biometric.config

import android.app.Application
import com.ixvaza.config.configurationModule
import com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationActivity
import com.ixvaza.feature.biometricPublic.BiometricNavigation
import com.ixvaza.platformConfigurationModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiometricTest {

    /**
     * Stops Koin after each test, because startKoin throws if a global context is already running.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun initLoadsTheNavigationThatOpensTheVerificationWithTheConfiguredOnboarding() {
        startKoin { modules(platformConfigurationModule, configurationModule) }

        // Runs after startKoin; the navigation it registers is then fetched from GlobalContext.
        Biometric.init()

        val intent = GlobalContext.get().get<BiometricNavigation>().getBiometricIntent()
            .build(RuntimeEnvironment.getApplication())
        assertEquals(IdentityVerificationActivity::class.java.name, intent.component?.className)
        // The app's configuration asks for the onboarding screen first.
        assertTrue(IdentityVerificationActivity.showOnboardingScreen(intent.extras!!))
    }
}
