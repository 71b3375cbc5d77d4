package com.ixvaza.cps.utils.viewModel

/**
 * This class is a wrapper for defining some of the common errors that can occur on the UI.
 */
abstract class ViewModelUiError private constructor() {

    /**
     * Private constructor: only types nested here, like Other, can extend this class.
     */
    object Other : ViewModelUiError()
}
