package app.di4

import com.ixvaza.config.AppRepositoryErrorHandler
import com.ixvaza.repository.core.RepositoryErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies RepositoryErrorHandler as a new AppRepositoryErrorHandler, which needs nothing from the
 * scope. The module registers it as a factory, so each injection gets its own instance.
 */
internal object RepositoryErrorHandlerDefinition : Function2<Scope, ParametersHolder, RepositoryErrorHandler> {
  override fun invoke(details: Scope, parameters: ParametersHolder): RepositoryErrorHandler {
    return AppRepositoryErrorHandler()
  }

}
