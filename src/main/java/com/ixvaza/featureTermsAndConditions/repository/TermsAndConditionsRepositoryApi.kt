/*
 * Implements the terms repository over a remote service. Each call wraps its arguments in a
 * request body where one is needed, invokes the service, and converts the network result into a
 * repository response that carries either an error or the payload.
 */
package com.ixvaza.featureTermsAndConditions.repository

import app.error.model.RemoteError2
import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureTermsAndConditions.api.TermsInterface
import com.ixvaza.featureTermsAndConditions.api.model.TermsAndConditionsError
import com.ixvaza.featureTermsAndConditions.api.model.TyCFeatureAcceptanceData
import com.ixvaza.featureTermsAndConditions.api.model.TyCLoginAcceptanceData
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class TermsAndConditionsRepositoryApi(private val serviceGenerator: ServiceGenerator) :
    TermsAndConditionsRepository {

    /**
     * This is a getter, so every access asks the service generator for a service instance; whether
     * that instance is reused depends on the generator.
     */
    private val termsService get() = serviceGenerator.createService(TermsInterface::class.java)

    override suspend fun getTermsAndConditions(termsId: Int): RepositoryResponse<RemoteError2, TermsAndConditionsList> =
        termsService.getTermsAndConditions(termsId).toRepositoryResponse()

    override suspend fun saveLoginTermAcceptance(
        acceptedList: List<TermsAndConditions>,
        rejectedList: List<TermsAndConditions>
    ): RepositoryResponse<out TermsAndConditionsError, Unit> {
        // Both lists go into one body, so accepted and rejected terms are saved in a single
        // request.
        val data = TyCLoginAcceptanceData(acceptedList, rejectedList)
        return termsService.saveLoginTermsAndConditions(data).toRepositoryResponse()
    }

    override suspend fun saveTermAcceptance(
        termsId: Int,
        accepted: List<Boolean>
    ): RepositoryResponse<out TermsAndConditionsError, Unit> {
        val data = TyCFeatureAcceptanceData(accepted)
        return termsService.saveTermsAndConditions(termsId, data).toRepositoryResponse()
    }
}
