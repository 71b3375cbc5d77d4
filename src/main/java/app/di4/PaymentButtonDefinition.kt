/*
 * Builds the payment button repository from the service generator and the MoneyRounder. Unlike
 * most definitions here, it passes no ApiErrorHandler.
 */
package app.di4

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.paymentButton.PaymentButtonRepository
import com.ixvaza.repository.paymentButton.PaymentButtonRepositoryApi
import rounding.MoneyRounder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaymentButtonDefinition : Function2<Scope, ParametersHolder, PaymentButtonRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): PaymentButtonRepository {
    // A new instance is created on each injection, because the module declares a factory.
    return PaymentButtonRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(MoneyRounder::class, null, null))
  }

}
