/*
 * Builds the operations repository by passing the service generator and API error handler to an
 * OperationsRepositoryApi imported from the repositories package.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.operation.OperationsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repositories.OperationsRepositoryApi

internal object OperationsDefinition : Function2<Scope, ParametersHolder, OperationsRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): OperationsRepository {
    // As a factory definition, this returns a new instance per injection.
    return OperationsRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
