/*
 * Declares the Koin module that builds the view models for the reader selection, update, lookup,
 * details and configure screens. ReaderUpdateViewModel is handed to the later screens as a runtime
 * parameter. Some of those parameters are also forwarded into get() with parametersOf to resolve
 * collaborators that depend on the activity or the reader model.
 */
package com.ixvaza.featureReaderConfig.di

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.featureReaderConfig.model.FirmwareVersionComparator
import com.ixvaza.featureReaderConfig.ui.selection.ReaderSelectionViewModel
import com.ixvaza.featureReaderConfig.ui.update.ReaderUpdateViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureConfirmationViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureErrorViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureSuccessViewModel
import com.ixvaza.featureReaderConfig.ui.update.configure.ReaderConfigureViewModel
import com.ixvaza.featureReaderConfig.ui.update.details.ReaderDetailsViewModel
import com.ixvaza.featureReaderConfig.ui.update.lookup.ReaderLookupViewModel
import com.ixvaza.featureReaderConfigPublic.ReaderConfiguratorService
import com.ixvaza.featureReaderConfigPublic.ReaderUpdateService
import com.ixvaza.features.utils.permissions.PermissionChainer
import com.ixvaza.reader.service.ReadersService
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.reader.ReaderConfigurationUpdate
import com.model.ixvaza.model.reader.ReaderModel
import com.model.ixvaza.model.reader.ReaderUpdateVersions
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val viewModelModule = module {
    // Each bare get() is resolved by Koin from the constructor parameter's type, so these
    // constructors need no call-site parameters.
    viewModel { ReaderSelectionViewModel(get(), get(), get()) }
    viewModel { ReaderUpdateViewModel(get(), get(), get(), get()) }
    // Callers must supply activity, launcher and model in this order and with these types; Koin
    // destructures the parameters by position when the view model is created.
    viewModel { (activity: Activity, launcher: ActivityResultLauncher<Array<String>>, model: ReaderUpdateViewModel) ->
        ReaderLookupViewModel.create(
            get<PermissionChainer> { parametersOf(activity, launcher) },
            get<ReadersService>(),
            model
        )
    }
    // The same readerModel is passed to the configurator service, the version comparator and
    // create.
    viewModel { (model: ReaderUpdateViewModel, device: Device, readerModel: ReaderModel) ->
        ReaderDetailsViewModel.create(
            get<ReaderUpdateService>(),
            get<ReaderConfiguratorService> { parametersOf(readerModel) },
            model,
            get<FirmwareVersionComparator> { parametersOf(readerModel) },
            device,
            readerModel
        )
    }
    viewModel { (model: ReaderUpdateViewModel) ->
        ReaderConfigureConfirmationViewModel.create(
            model,
            get<ReadersService>()
        )
    }
    // Here readerModel is used just to resolve the configurator service and is not passed to
    // create.
    viewModel { (model: ReaderUpdateViewModel, versions: ReaderUpdateVersions, update: ReaderConfigurationUpdate, readerModel: ReaderModel) ->
        ReaderConfigureViewModel.create(
            get<ReaderUpdateService>(),
            get<ReaderConfiguratorService> { parametersOf(readerModel) },
            model,
            versions,
            update,
            get<AppConfiguration>()
        )
    }
    viewModel { (model: ReaderUpdateViewModel) ->
        ReaderConfigureErrorViewModel.create(
            model
        )
    }
    // Takes no parameters or injected dependencies.
    viewModel { ReaderConfigureSuccessViewModel.create() }
}
