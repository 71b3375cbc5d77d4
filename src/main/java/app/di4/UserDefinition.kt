package app.di4

import app.config.PosConfiguration
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.user.UserRepository
import com.ixvaza.repository.user.UserRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds UserRepositoryApi from the service generator and API error handler, plus the platform
 * value read from PosConfiguration.
 */
internal object UserDefinition : Function2<Scope, ParametersHolder, UserRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): UserRepository {
    // Only the platform property is passed, not the whole configuration, and it is read once when
    // this repository is created.
    return UserRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null), details.get<PosConfiguration>(PosConfiguration::class, null, null).platform)
  }

}
