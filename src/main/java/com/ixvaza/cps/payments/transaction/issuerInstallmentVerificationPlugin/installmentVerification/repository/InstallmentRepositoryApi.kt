/*
 * Implements the installment repository on top of the Retrofit service. The verification is sent
 * through the interface, and the NetworkResponse it returns is converted into the repository
 * Either.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository

import com.ixvaza.cps.model.model.errors.RemoteError
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.GwInstallmentVerification
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentVerificationResponse
import com.ixvaza.cps.repository.core.RepositoryError
import com.ixvaza.cps.repository.core.network.toRepositoryEither
import util.either.Either

internal class InstallmentRepositoryApi(
    private val installmentInterface: InstallmentInterface
) : InstallmentRepository {

    override suspend fun makeVerification(verification: GwInstallmentVerification): Either<RepositoryError<RemoteError>, InstallmentVerificationResponse> =

        with(installmentInterface.makeInstallmentVerification(verification)) {
            toRepositoryEither()
        }
}
