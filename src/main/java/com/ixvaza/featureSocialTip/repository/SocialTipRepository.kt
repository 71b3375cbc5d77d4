/*
 * Contract for fetching a TransactionSummary for a tip amount and currency, yielding either a
 * RemoteError2 or the summary.
 */
package com.ixvaza.featureSocialTip.repository

import app.error.model.RemoteError2
import com.ixvaza.featureSocialTip.api.model.TransactionSummary
import com.ixvaza.repository.core.RepositoryResponse

interface SocialTipRepository {
    suspend fun getTip(amount: Double, currency: String): RepositoryResponse<RemoteError2, TransactionSummary>
}
