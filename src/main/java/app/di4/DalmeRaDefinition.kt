/*
 * Builds the DalmeRa repository by resolving the service generator and API error handler from the
 * scope and passing both to DalmeRaRepositoryApi.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.dalmeRa.DalmeRaRepository
import com.ixvaza.repository.dalmeRa.DalmeRaRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DalmeRaDefinition : Function2<Scope, ParametersHolder, DalmeRaRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): DalmeRaRepository {
    // As a factory definition, this gives each injection its own new instance.
    return DalmeRaRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
