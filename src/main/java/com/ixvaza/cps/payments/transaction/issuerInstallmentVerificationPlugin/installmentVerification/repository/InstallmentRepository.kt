/*
 * Wraps the installment verification request behind a repository, so callers get an Either instead
 * of a raw network response.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository

import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.GwInstallmentVerification
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerificationResponse
import com.ixvaza.cps.repository.core.RepositoryError
import util.either.Either

interface InstallmentRepository {
    /**
     * The first type argument holds a RepositoryError wrapping the remote error, and the second
     * holds the verification response.
     */
    suspend fun makeVerification(verification: GwInstallmentVerification): Either<RepositoryError<RemoteError>, InstallmentVerificationResponse>
}
