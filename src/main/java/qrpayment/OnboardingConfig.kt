/*
 * Drawable, title and description resources for one onboarding page.
 */
package qrpayment

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnboardingConfig(@DrawableRes val drawableRes: Int,
	@StringRes val titleRes: Int,
	@StringRes val descriptionRes: Int)
