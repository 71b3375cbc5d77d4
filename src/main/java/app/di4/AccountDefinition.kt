/*
 * Builds the account repository for Koin by resolving the service generator and API error handler
 * from the requesting scope and handing both to AccountRepositoryApi.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.account.AccountRepository
import com.ixvaza.repository.account.AccountRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountDefinition : Function2<Scope, ParametersHolder, AccountRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): AccountRepository {
    // The module registers this as a factory, so every injection builds a new instance.
    return AccountRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
