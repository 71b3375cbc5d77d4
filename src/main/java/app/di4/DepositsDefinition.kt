/*
 * Builds DepositsRepositoryApi from the app configuration, service generator and API error handler
 * found in the scope, plus a fixed integer argument.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.deposits.DepositsRepository
import com.ixvaza.repository.deposits.DepositsRepositoryApi
import com.model.ixvaza.config.AppConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DepositsDefinition : Function2<Scope, ParametersHolder, DepositsRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): DepositsRepository {
    // The literal 20 is passed unchanged on every creation and cannot be changed through the
    // scope.
    return DepositsRepositoryApi(details.get(AppConfiguration::class, null, null), details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null), 20)
  }

}
