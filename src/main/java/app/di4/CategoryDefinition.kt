/*
 * Builds the category repository by resolving the service generator and API error handler from the
 * scope and passing both to CategoryRepositoryApi.
 */
package app.di4

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.repository.category.CategoryRepository
import com.ixvaza.repository.category.CategoryRepositoryApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CategoryDefinition : Function2<Scope, ParametersHolder, CategoryRepository> {
  override fun invoke(details: Scope, parameters: ParametersHolder): CategoryRepository {
    // Registered as a factory in the module, so each injection creates a new
    // CategoryRepositoryApi.
    return CategoryRepositoryApi(details.get(ServiceGenerator::class, null, null), details.get(ApiErrorHandler::class, null, null))
  }

}
