/*
 * Factory interface that builds a ContextDispatcher for a BiometricsContext; callers may omit both
 * dialog resource bundles, which then fall back to their default string resources.
 */
package com.ixvaza.security.level.presentation

import com.ixvaza.onboarding.biometric.hardware.model.BiometricsContext
import com.ixvaza.security.level.model.BiometricsAuthDialog
import com.ixvaza.security.level.model.NoBiometricsDialogRes

interface ContextDispatcherBuilder {
    fun create(context: BiometricsContext,noBiometricsRes: NoBiometricsDialogRes= NoBiometricsDialogRes(),
        biometricsAuthDialog: BiometricsAuthDialog= BiometricsAuthDialog(),
    ): ContextDispatcher
}
