package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.staff.StaffRepository
import com.ixvaza.repository.staff.StaffRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the staff repository by resolving the service generator and API error handler from the
 * scope and passing both to StaffRepositoryApi.
 */
internal object StaffDefinition : Function2<Scope, ParametersHolder, StaffRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): StaffRepository {
    // As a factory definition, this creates a fresh instance for every injection.
    return StaffRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
