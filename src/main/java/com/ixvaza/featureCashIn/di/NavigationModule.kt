/*
 * Binds the public FeatureCashInNavigation interface to ToCashInNavigation and creates a new
 * instance for each injection.
 */
package com.ixvaza.featureCashIn.di

import com.ixvaza.featureCashIn.navigation.ToCashInNavigation
import com.ixvaza.featureCashinPublic.FeatureCashInNavigation
import org.koin.dsl.module

//region navigation injectables
val navigationModule = module {

    factory<FeatureCashInNavigation>() {
        ToCashInNavigation()
    }

}
//endregion
