package com.ixvaza.featureReaderConfig.ui.update.configure

import androidx.lifecycle.ViewModel
import app.state.BackNavigator
import app.state.NavigationViewModel

/**
 * The reader is configured: the only step left is leaving, through backBehavior.
 */
class ReaderConfigureSuccessViewModel(
    val backBehavior: NavigationViewModel
) : ViewModel(),
    BackNavigator by backBehavior {

    companion object {
        fun create(): ReaderConfigureSuccessViewModel =
            ReaderConfigureSuccessViewModel(NavigationViewModel())
    }
}
