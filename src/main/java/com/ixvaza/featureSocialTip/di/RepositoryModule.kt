/*
 * Provides SocialTipRepository as a factory of SocialTipRepositoryApi. On each resolution, its
 * network API is created through the ServiceGenerator taken from the container.
 */
package com.ixvaza.featureSocialTip.di

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureSocialTip.api.network.SocialTipNetworkApi
import com.ixvaza.featureSocialTip.repository.SocialTipRepository
import com.ixvaza.featureSocialTip.repository.SocialTipRepositoryApi
import fenrezo.createModule

private val module = createModule {
    factory<SocialTipRepository> {
        SocialTipRepositoryApi(get<ServiceGenerator>().createService(SocialTipNetworkApi::class.java))
    }
}
internal val repositoryModule
    get() = module
