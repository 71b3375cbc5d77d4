/*
 * Exposes a Boolean loading state for observers.
 */
package com.ixvaza.cps.utils.viewModel

import app.state.ObservableValue

internal interface ILoadingBehavior {
    val loading: ObservableValue<Boolean>
}
