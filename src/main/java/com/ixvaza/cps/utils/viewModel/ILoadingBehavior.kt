package com.ixvaza.cps.utils.viewModel

/**
 * loading is true while the owner is busy.
 */
internal interface ILoadingBehavior {
    val loading: ViewModelObservable<Boolean>
}
