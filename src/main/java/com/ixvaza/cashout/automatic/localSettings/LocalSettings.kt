/*
 * Holds the onboarding-visibility flag, serialized by Gson under onboardingIsVisible.
 */
package com.ixvaza.cashout.automatic.localSettings

import com.google.gson.annotations.SerializedName

data class LocalSettings(
    @SerializedName("onboardingIsVisible")

    var onboardingIsVisible: Boolean
) {
    companion object {
        /**
         * Builds a new instance on each read, so mutating one cannot change later defaults.
         */
        val default: LocalSettings
            get() = LocalSettings(true)
    }
}
