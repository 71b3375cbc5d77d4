/*
 * Exposes the injected OnboardingConfig's title, description and drawable resource ids, reading
 * the config again on every access.
 */
package app.ralmevik

import androidx.lifecycle.ViewModel
import qrpayment.OnboardingConfig

class OnboardingStepsViewModel(private val onboardingConfig: OnboardingConfig) : ViewModel() {
    val firstResId: Int
        get() = onboardingConfig.titleRes

    val secondResId: Int
        get() = onboardingConfig.descriptionRes

    val thirdResId: Int
        get() = onboardingConfig.drawableRes
}
