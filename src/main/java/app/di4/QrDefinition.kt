/*
 * Builds QrRepositoryApi from the service generator, the API error handler and the MoneyRounder,
 * all resolved from the scope.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.qr.QrRepository
import com.ixvaza.repository.qr.QrRepositoryApi
import rounding.MoneyRounder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QrDefinition : Function2<Scope, ParametersHolder, QrRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): QrRepository {
    // The MoneyRounder must be registered in the Koin application, or resolution fails when this
    // factory runs.
    return QrRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null), details.get(MoneyRounder::class, null, null))
  }

}
