/*
 * Defines the data contract for fetching terms by id and for saving whether they were accepted.
 */
package com.ixvaza.featureTermsAndConditions.repository

import app.error.model.RemoteError2
import app.terms.TermsAndConditions
import app.terms.TermsAndConditionsList
import com.ixvaza.featureTermsAndConditions.api.model.TermsAndConditionsError
import com.ixvaza.repository.core.RepositoryResponse

interface TermsAndConditionsRepository {
    suspend fun getTermsAndConditions(termsId: Int): RepositoryResponse<RemoteError2, TermsAndConditionsList>
    suspend fun saveLoginTermAcceptance(
        acceptedList: List<TermsAndConditions>,
        rejectedList: List<TermsAndConditions>
    ): RepositoryResponse<out TermsAndConditionsError, Unit>

    /**
     * Unlike the login variant, acceptance here is sent as a list of flags tied to a terms id
     * rather than as lists of terms.
     */
    suspend fun saveTermAcceptance(
        termsId: Int,
        accepted: List<Boolean>
    ): RepositoryResponse<out TermsAndConditionsError, Unit>
}
