/*
 * Builds the payment method repository by resolving the service generator and API error handler
 * from the scope and passing both to PaymentMethodRepositoryApi.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.paymentmethod.PaymentMethodRepository
import com.ixvaza.repository.paymentmethod.PaymentMethodRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentMethodDefinition : Function2<Scope, ParametersHolder, PaymentMethodRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): PaymentMethodRepository {
    // Registered as a factory, so every injection constructs a new instance.
    return PaymentMethodRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
