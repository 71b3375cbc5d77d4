/*
 * Back navigation that stays disabled while the given loading state is true.
 */
package com.ixvaza.cps.utils.viewModel

internal class BackBehaviorLoadingAware(loadingBehavior: ILoadingBehavior) : BackBehaviorWithEnablers() {
    init {
        addEnabler(loadingBehavior.loading.map { !it })
    }
}
