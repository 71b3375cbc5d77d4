/*
 * Builds the payment account repository by resolving the service generator and API error handler
 * from the scope and passing both to PaymentAccountRepositoryApi.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.paymentaccount.PaymentAccountRepository
import com.ixvaza.repository.paymentaccount.PaymentAccountRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentAccountDefinition : Function2<Scope, ParametersHolder, PaymentAccountRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): PaymentAccountRepository {
    // Registered as a factory, so each injection yields a new PaymentAccountRepositoryApi.
    return PaymentAccountRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
