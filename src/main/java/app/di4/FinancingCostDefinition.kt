package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.financingcost.FinancingCostRepository
import com.ixvaza.repository.financingcost.FinancingCostRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the financing cost repository by resolving the service generator and API error handler
 * from the scope and passing both to FinancingCostRepositoryApi.
 */
internal object FinancingCostDefinition : Function2<Scope, ParametersHolder, FinancingCostRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): FinancingCostRepository {
    // Registered as a factory, so every injection creates a new instance.
    return FinancingCostRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
