/*
 * Koin module holding one shared TermsAndConditionService, built from three type-resolved
 * dependencies and the instance named defaultScope.
 */
package com.ixvaza.featureTermsAndConditions.koin

import com.ixvaza.featureTermsAndConditions.service.TermsAndConditionService
import org.koin.core.qualifier.named
import org.koin.dsl.module

val serviceModule = module {
    single {
        TermsAndConditionService(get(), get(), get(), get(named("defaultScope")))
    }
}
