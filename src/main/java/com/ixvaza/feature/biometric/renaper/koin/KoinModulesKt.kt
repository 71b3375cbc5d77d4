/*
 * Koin definitions that wire the biometric identity verification feature. The navigation module
 * binds the public BiometricNavigation type to an implementation that starts at the onboarding
 * screen set in AppConfiguration. The view model module builds each screen's view model from graph
 * dependencies and from flags read from the biometric configuration at creation time. Both camera
 * view models need the calling Activity and a camera permission launcher passed as parameters,
 * which are forwarded to resolve a permission chainer. Koin must be started with an Android
 * context and an AppConfiguration definition before these are resolved.
 */
package com.ixvaza.feature.biometric.renaper.koin

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.ixvaza.feature.biometric.renaper.navigation.ToBiometricNavigation
import com.ixvaza.feature.biometric.renaper.presentation.ActivityRotationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.confirmation.PictureConfirmationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.dni.camera.DniVerificationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.dni.manual.DniManualVerificationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.dni.onboarding.DniVerificationOnboardingViewModel
import com.ixvaza.feature.biometric.renaper.presentation.main.IdentityVerificationFinalConfirmViewModel
import com.ixvaza.feature.biometric.renaper.presentation.onboarding.OnboardingViewModel
import com.ixvaza.feature.biometric.renaper.presentation.selfie.camera.SelfieValidationViewModel
import com.ixvaza.feature.biometric.renaper.presentation.selfie.onboarding.SelfieValidationOnboardingViewModel
import com.ixvaza.feature.biometric.renaper.presentation.success.SuccessViewModel
import com.ixvaza.feature.biometricPublic.BiometricNavigation
import com.ixvaza.others.io.IOProviderTemp
import com.model.ixvaza.config.AppConfiguration
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * A factory yields a new navigation object on every request, so the onboarding screen is read from
 * the configuration each time.
 */
val navigationModule = module {
    factory<BiometricNavigation> {
        ToBiometricNavigation(get<AppConfiguration>().biometricConfiguration.onboardingScreen)
    }
}

val viewModelModule = module {
    viewModel { OnboardingViewModel.create(get(), get()) }

    viewModel { DniVerificationOnboardingViewModel.create(get()) }

    // Parameters are destructured by position, so callers must pass the Activity first and the
    // launcher second. The IO provider receives the application context from androidContext(), not
    // this Activity.
    viewModel { (context: Activity, requestCameraPermissionResultLauncher: ActivityResultLauncher<Array<String>>) ->
        DniVerificationViewModel.create(
            ioProvider = IOProviderTemp(context = androidContext()),
            userService = get(),
            isBiometricsManualInputEnabled = get<AppConfiguration>().biometricConfiguration.isBiometricsManualInputEnabled,
            appConfiguration = get(),
            // the permission chainer is built for the calling activity and its launcher
            permissionChainer = get(parameters = { parametersOf(context, requestCameraPermissionResultLauncher) })
        )
    }
    viewModel { DniManualVerificationViewModel.create(get()) }
    // The image Uri has no default and must be supplied as a parameter when this view model is
    // requested.
    viewModel { (uri: Uri) -> PictureConfirmationViewModel.create(uri) }

    viewModel { SelfieValidationOnboardingViewModel.create(get()) }

    // Same parameter contract as the DNI camera view model: the Activity first, then the launcher.
    viewModel { (context: Activity, requestCameraPermissionResultLauncher: ActivityResultLauncher<Array<String>>) ->
        SelfieValidationViewModel.create(
            ioProvider = IOProviderTemp(context = androidContext()),
            userService = get(),
            appConfiguration = get(),
            isBiometricsManualInputEnabled = get<AppConfiguration>().biometricConfiguration.isBiometricsManualInputEnabled,
            permissionChainer = get(parameters = { parametersOf(context, requestCameraPermissionResultLauncher) })
        )
    }

    // Arguments are positional; the second and fourth are configuration flags.
    viewModel {
        IdentityVerificationFinalConfirmViewModel.create(
            get(),
            get<AppConfiguration>().biometricConfiguration.hasMandatoryBiometrics,
            get(),
            get<AppConfiguration>().biometricConfiguration.hasFixDataButton
        )
    }
    viewModel { SuccessViewModel.create(get<AppConfiguration>().biometricConfiguration.hasMandatoryBiometrics, get()) }
    // Has no dependencies.
    viewModel { ActivityRotationViewModel() }
}
