/*
 * Holds the string resource for a biometric prompt title, defaulting to a fixed string.
 */
package com.ixvaza.security.level.model

import androidx.annotation.StringRes
import com.ixvaza.features.securityLevelPublic.R

data class BiometricsAuthDialog(
    @StringRes val title:Int= R.string.feature_biometric_login_biometrc_prompt_title
)
