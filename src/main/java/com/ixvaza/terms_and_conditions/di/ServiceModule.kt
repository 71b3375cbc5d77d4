/*
 * Koin module that creates TermsAndConditionsServiceImpl from the scope qualified "defaultScope"
 * and from the repository in repositoryModule.
 */
package com.ixvaza.terms_and_conditions.di

import com.ixvaza.terms_and_conditions.TermsAndConditionsService
import com.ixvaza.terms_and_conditions.repository.TermsAndConditionsRepository
import com.ixvaza.terms_and_conditions.service.TermsAndConditionsServiceImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val serviceModule = module {

    // A CoroutineScope must be registered under this exact qualifier elsewhere, or Koin fails when
    // it resolves the service.
    factory<TermsAndConditionsService> { TermsAndConditionsServiceImpl(
        coroutineScope = get<CoroutineScope>(named("defaultScope")),
        tycRepository = get<TermsAndConditionsRepository>()
    ) }

}
