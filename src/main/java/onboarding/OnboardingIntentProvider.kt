/*
 * Decides which first-run onboarding screen, if any, to open for a requested onboarding type and
 * builds its Intent. The internet and printer-instruction flags are kept in the DiskIO store,
 * while the app onboarding flag goes through PreferencesFacade. On a first request each branch
 * reads its flag, marks it as shown, and returns an Intent from the matching navigation object;
 * otherwise, or for any other type, it returns null.
 */
package onboarding

import android.content.Context
import android.content.Intent
import app.prefs.PreferencesFacade
import com.ixvaza.onboarding.appOnboarding.AppOnBoardingNavigation
import com.ixvaza.onboarding.internetconnection.ConnectionFinder
import com.ixvaza.onboarding.internetconnection.OnBoardingInternetConnectionNavigation
import com.ixvaza.platformservices.printer.instructions.PrinterInstructionsNavigation
import com.ixvaza.repository.core.disk.DiskIO
import onboarding.OnBoardingType

class OnboardingIntentProvider(
    private val phoneStore: DiskIO,
    private val connectionFinder: ConnectionFinder,
    private val appOnBoardingNavigation: AppOnBoardingNavigation,
    private val printerInstructionsNavigation: PrinterInstructionsNavigation,
    private val internetOnBoardingNavigation: OnBoardingInternetConnectionNavigation
) {

    companion object {
        private const val KEY_INTERNET_ONBOARDING_DISPLAYED = "INTERNET_ON_BOARDING_DISPLAYED"
        private const val KEY_USB_PRINTER_INSTRUCTIVE = "com.ixvaza.printer.instructive.showed"
    }

    // Each onboarding is shown only the first time it is requested; later calls return null.
    fun getOnboardingIntent(context: Context, type: OnBoardingType): Intent? {
        return when (type) {
            OnBoardingType.Internet -> {
                // A missing or false stored value counts as not yet shown; only a stored true
                // suppresses it.
                val show =
                    phoneStore.getObject<Boolean>(KEY_INTERNET_ONBOARDING_DISPLAYED, Boolean::class.java) != true
                if (show) {
                    // The flag is saved before the connection check, so a first call made while
                    // online returns null yet still sets the flag, and a later offline call also
                    // returns null.
                    phoneStore.saveObject(KEY_INTERNET_ONBOARDING_DISPLAYED, true)
                }

                return if (show && !connectionFinder.hasConnection()) {
                    internetOnboardingIntent(context);
                } else {
                    null
                }
            }
            OnBoardingType.App -> {
                // Defaults to false when the key is absent, so the first request shows the app
                // onboarding, with the flag written before the Intent is built.
                if (!PreferencesFacade.getBoolean("ONBOARDING_DISPLAYED", "IxvaZaCommons", false, context)) {
                    PreferencesFacade.putBoolean("ONBOARDING_DISPLAYED", true, "IxvaZaCommons", context)
                    appOnboardingIntent(context)
                } else {
                    null
                }
            }
            OnBoardingType.PrinterInstructive -> {
                val show = phoneStore.getObject<Boolean>(
                    KEY_USB_PRINTER_INSTRUCTIVE,
                    Boolean::class.java
                ) != true
                if (show) {
                    phoneStore.saveObject(KEY_USB_PRINTER_INSTRUCTIVE, true)
                }

                // Unlike the internet branch there is no connection condition, so the first
                // request always returns the printer instructions Intent.
                if (show) printerInstructionsIntent(context) else null
            }
            else -> null
        }
    }


    private fun appOnboardingIntent(
        context: Context
    ): Intent {
        return appOnBoardingNavigation.getAppOnboardingIntent(context)
    }

    private fun internetOnboardingIntent(context: Context): Intent {
        return internetOnBoardingNavigation
            .onBoardingInternetConnectionIntent
            .build(context)
    }

    private fun printerInstructionsIntent(context: Context): Intent {
        return printerInstructionsNavigation
            .getPrinterInstructionsIntent(true)
            .build(context)
    }

}
