package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.tracking.TrackingRepository
import com.ixvaza.repository.tracking.TrackingRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the tracking repository by resolving the service generator and API error handler from the
 * scope and passing both to TrackingRepositoryApi.
 */
internal object TrackingDefinition : Function2<Scope, ParametersHolder, TrackingRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): TrackingRepository {
    // Registered as a factory in the module, so every injection yields a new instance.
    return TrackingRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
