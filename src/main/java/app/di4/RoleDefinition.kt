package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.role.RoleRepository
import com.ixvaza.repository.role.RoleRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the role repository by resolving the service generator and API error handler from the
 * scope and passing both to RoleRepositoryApi.
 */
internal object RoleDefinition : Function2<Scope, ParametersHolder, RoleRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): RoleRepository {
    // Registered as a factory, so each injection gets a new instance.
    return RoleRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
