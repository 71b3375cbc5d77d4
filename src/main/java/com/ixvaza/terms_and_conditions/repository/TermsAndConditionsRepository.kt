/*
 * Declares the terms and conditions data operations: accepting them, building the page URL, and
 * checking whether signing is still needed, with failures typed as RemoteError.
 */
package com.ixvaza.terms_and_conditions.repository

import app.error.model.RemoteError2 as RemoteError
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.terms_and_conditions.model.TermsNeedSignResponse

interface TermsAndConditionsRepository{
    suspend fun acceptTermsAndConditions(): RepositoryResponse<RemoteError, Unit>
    fun getTermsAndConditionsUrl(): String
    suspend fun getTermsAndConditionsNeedSign():  RepositoryResponse<RemoteError, TermsNeedSignResponse>
}
