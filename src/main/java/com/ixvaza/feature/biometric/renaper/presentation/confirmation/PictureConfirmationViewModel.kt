/*
 * Holds the picture Uri for the layout and emits a navigation event when the user confirms. Back
 * navigation is delegated entirely to a NavigationViewModel. Instances come only from create,
 * because the constructor is private.
 */
package com.ixvaza.feature.biometric.renaper.presentation.confirmation

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.NavigationViewModel
import app.state.ObservableValue

class PictureConfirmationViewModel private constructor(
    uriPath: Uri?,
    private val backBehavior: NavigationViewModel
) : ViewModel(),
    BackNavigator by backBehavior {

    private val confirmedEvent = ActionMediator<NavigationDirection>()

    val navigateToConfirmedResult: ObservableValue<NavigationDirection> = ObservableValue(confirmedEvent)

    fun onConfirmed() {
        confirmedEvent.call()
    }

    private val mutableUriPath = MutableLiveData<Uri>()

    val uriPath: ObservableValue<Uri> = ObservableValue(mutableUriPath)

    init {
        // Registers the action that puts a new NavigationDirection on the mediator, which the
        // fragment observes through navigateToConfirmedResult.
        confirmedEvent.withAction { confirmedEvent.setValue(NavigationDirection()) }
        // A null Uri from the arguments is stored unchanged.
        mutableUriPath.value = uriPath
    }

    companion object {

        fun create(uriPath: Uri?): PictureConfirmationViewModel {
            return PictureConfirmationViewModel(
                uriPath,
                NavigationViewModel()
            )
        }
    }

}
