/*
 * Koin module providing TermsAndConditionsRepository as a fresh TermsAndConditionsRepositoryApi
 * per injection, its one dependency resolved by type.
 */
package com.ixvaza.featureTermsAndConditions.koin

import com.ixvaza.featureTermsAndConditions.repository.TermsAndConditionsRepository
import com.ixvaza.featureTermsAndConditions.repository.TermsAndConditionsRepositoryApi
import org.koin.dsl.module

val repositoryModule = module {
    factory<TermsAndConditionsRepository> { TermsAndConditionsRepositoryApi(get()) }
}
