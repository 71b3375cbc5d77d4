/*
 * Builds MovementsRepositoryApi from the service generator and both error handlers, the
 * ApiErrorHandler and the RepositoryErrorHandler, all resolved from the scope.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.core.RepositoryErrorHandler
import com.ixvaza.repository.movements.MovementsRepository
import com.ixvaza.repository.movements.MovementsRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MovementsDefinition : Function2<Scope, ParametersHolder, MovementsRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): MovementsRepository {
    // Both handlers are factories in the module, so each repository gets its own fresh handler
    // instances.
    return MovementsRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null), details.get(RepositoryErrorHandler::class, null, null))
  }

}
